// Stand-ins for Compose foundation/animation/material3 names under R8's names, as the chip content (IconTextRow) uses them: Modifier (eq1, UiModifier, bq1, ModifierCompanion; chain builds every modifier), PaddingValues (f22, h22), defaults (vy), layout id (dz3), the chip measure policy (xy), motion specs (uq1, pw2, h54), transitions (eo0, jo0), AnimatedVisibility (zm1), chip icon content (c30).
@file:JvmName("FoundationModifiersKt")
package unnamed

open class eq1(elements: List<Modifier>) : Modifier(elements) { constructor() : this(emptyList()) }
class UiModifier(elements: List<Modifier>) : eq1(elements) // a chain under every name the files give Modifier
// m as a chain, then e: every modifier factory returns this, so it fits eq1, Modifier and UiModifier alike.
@JvmOverloads fun chain(m: Any?, e: Modifier? = null): UiModifier = if (e == null && m is UiModifier) m else UiModifier((m as? Modifier)?.elements.orEmpty() + e?.elements.orEmpty())
// R8's factories declare eq1: they hand back the very modifier given when it is one.
fun keep(m: Any?): eq1 = m as? eq1 ?: chain(m)
class bq1 : eq1() { companion object { @JvmField val a = bq1() } }
object ModifierCompanion : Modifier()

interface f22
open class h22(vararg padding: Float) : f22, PaddingSpec // PaddingValues, and R8's merged defaults objects
object vy { @JvmField val a = h22() }

/**
 * The layout id is dropped and the modifier comes back unchanged, while Compose's
 * Modifier.layoutId tags the node for its parent's measure policy.
 */
object dz3 { @JvmStatic fun d(m: eq1, layoutId: Any?) = m }

class xy

enum class uq1 { SlowEffects, FastEffects, FastSpatial, DefaultEffects }
open class pw2
/**
 * Every token gives the same empty spec, so motion tokens make no difference here.
 */
object h54 { @JvmStatic fun o(token: uq1, c: Composer) = pw2() }

// Enter and exit transitions share one type: animations go straight to their target.
class jo0 @JvmOverloads constructor(data: t93? = null) { fun a(other: jo0) = this }
object eo0 {
    @JvmStatic fun a(spec: pw2?, from: cr?) = jo0()
    @JvmStatic fun b(spec: pw2?, defaults: Int) = jo0()
    @JvmStatic fun c(spec: pw2?, defaults: Int) = jo0()
    @JvmStatic fun d(spec: pw2?, towards: cr?) = jo0()
}

object zm1 {
    @JvmStatic fun b(visible: Boolean, m: eq1?, enter: Any?, exit: Any?, label: String?, content: Any?, c: Composer, changed: Int, defaults: Int) = Components.animatedVisibility(c, visible, m, content)
}

// A chip's leading (2) or trailing (3) icon content: R8 kept only the colour, so there is nothing to compose.
class c30(kind: Int, color: Long) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, c: Any?, changed: Any?) = Unit
}
