// Library names the account files call, as thin aliases: Regex (NamePattern), ColorSchemeKeyTokens
// (RoomFlowQuery), the chevron icon (DividerDefaults, DividerParams).
package unnamed

class NamePattern(pattern: String) { private val regex = Regex(pattern); fun c(input: CharSequence) = regex.matches(input) } // kotlin Regex, matches as c
object RoomFlowQuery { @JvmField val a = ColorRole.PrimaryContainer; @JvmField val e = ColorRole.OnPrimaryContainer; @JvmField val b = ColorRole.OnSurface; @JvmField val c_2 = ColorRole.OnSurface } // ColorSchemeKeyTokens
object DividerDefaults { @JvmStatic fun icon() = DividerParams("KeyboardArrowRight") } // Icons.AutoMirrored.Filled
class DividerParams(@JvmField val name: String) // an ImageVector: only its name
