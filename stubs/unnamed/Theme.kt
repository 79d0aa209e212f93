// Stand-ins for Compose ui-graphics Color (m00, ColorValue, ib4, ColorFactory, ColorConversions, ColorHelper) over the real Color, material3's theme locals (u00, ThemeKeys, j44, AppTheme, ub3, ThemeLocals), Typography (sb3, AppTypography), TextStyle (l63, TextStyle, TextStyleSpec), FontWeight (wu0, FontWeightValue), TextUnit.sp and LaunchedEffect (hs3), isSystemInDarkTheme (qm3).
package unnamed

import android.content.res.Configuration
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

// A Color packs as Compose packs it; the real class does the arithmetic.
private fun argb(v: Long) = Color(v.toInt()).value.toLong()
private fun alpha(a: Float, c: Long) = Color(c.toULong()).copy(alpha = a).value.toLong()

class m00(@JvmField val a: Long) {
    companion object {
        @JvmField val b = Color.Black.value.toLong()
        @JvmField val c = Color.White.value.toLong()
        @JvmField val f = Color.Transparent.value.toLong()
        @JvmField val g = Color.Unspecified.value.toLong()
        @JvmStatic fun b(alpha: Float, color: Long) = alpha(alpha, color)
    }
}
class ColorValue(@JvmField val value: Long) {
    companion object {
        @JvmField val BLACK = m00.b
        @JvmField val WHITE = m00.c
        @JvmStatic fun withAlpha(alpha: Float, color: Long) = alpha(alpha, color)
    }
}
object ib4 {
    @JvmStatic fun c(v: Long) = argb(v)
    @JvmStatic fun f(top: Long, bottom: Long) = Color(top.toULong()).compositeOver(Color(bottom.toULong())).value.toLong()
}
object ColorFactory { @JvmStatic fun fromArgb(v: Long) = argb(v) }
object ColorConversions { @JvmStatic fun fromArgb(v: Long) = argb(v) }
object ColorHelper { @JvmStatic fun colorOf(v: Long) = argb(v) }

// CompositionLocal under R8's name; the theme locals are of this type.
class kx2(default: () -> Any?) : CompositionLocal(default)

// TextStyle: only the font size is read (a.b); the one style instance fits every name.
class SpanStyle(@JvmField val b: Long)
open class l63(fontSize: Long) { @JvmField val a = SpanStyle(fontSize) }
open class TextStyle(fontSize: Long) : l63(fontSize)
class TextStyleSpec(fontSize: Long) : TextStyle(fontSize)
private fun style(sp: Int) = TextStyleSpec(hs3.k(sp))

// Material3's baseline type scale, by R8's field order (f headlineSmall .. o labelSmall) and by the readable names.
open class sb3 {
    @JvmField val f = style(24); @JvmField val g = style(22); @JvmField val h = style(16); @JvmField val i = style(14)
    @JvmField val j = style(16); @JvmField val k = style(14); @JvmField val l = style(12); @JvmField val m = style(14)
    @JvmField val n = style(12); @JvmField val o = style(11)
}
class AppTypography : sb3() {
    @JvmField val headline = f; @JvmField val titleStyle = g; @JvmField val sectionTitle = h
    @JvmField val body = k; @JvmField val bodyStyle = k; @JvmField val caption = l; @JvmField val captionStyle = l
}

object u00 { @JvmField val a = ColorLocalKey.current }
object ThemeKeys { @JvmField val COLORS = ColorLocalKey.current }
object ub3 { @JvmField val a = kx2 { AppTypography() } }
object ThemeLocals { @JvmField val TYPOGRAPHY = ub3.a }
object j44 {
    @JvmStatic fun a(c: Composer) = c.consume(u00.a) as s00
    @JvmStatic fun b(c: Composer) = c.consume(ub3.a) as AppTypography
}
object AppTheme {
    @JvmStatic fun colors(c: Composer) = j44.a(c)
    @JvmStatic fun typography(c: Composer) = j44.b(c)
}

class wu0(@JvmField val weight: Int) { companion object { @JvmField val k = wu0(500); @JvmField val l = wu0(600); @JvmField val m = wu0(700) } }
object FontWeightValue { @JvmField val NORMAL = wu0(400); @JvmField val SEMI_BOLD = wu0.l }

// TextUnit.sp packed as Compose packs it: the unit type (Sp) in the high bits, the float below.
// R8 merged TextUnit.sp with LaunchedEffect (c: one key, d: two keys).
object hs3 {
    @JvmStatic fun c(c: Composer, block: Any?, key: Any?) = Effects.launchedEffect(c, block, key)
    @JvmStatic fun d(key1: Any?, key2: Any?, block: Any?, c: Composer) = Effects.launchedEffect(c, block, listOf(key1, key2))
    @JvmStatic fun k(v: Int) = j(v.toDouble())
    @JvmStatic fun j(v: Double) = 0x100000000L or (v.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
}

object qm3 {
    @JvmStatic fun p(c: Composer) = (c.consume(Locals.CONFIGURATION) as Configuration).uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
