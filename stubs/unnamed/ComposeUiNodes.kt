// Stand-ins for Compose runtime/ui names under R8's names: Function2 (cx0), Unit (cd3), the Empty marker (o40), ComposeUiNode's factory and setters (l40, k40, l50, tc), Updater (yy3, c92.t), composite key hash (sb4), materializeModifier (vb4), PersistentCompositionLocalMap (e52), rememberComposableLambda (rb4), areEqual (u71).
package unnamed

interface cx0 : (Any?, Any?) -> Any? {
    fun g(a: Any?, b: Any?): Any?
    override fun invoke(a: Any?, b: Any?): Any? = g(a, b)
}

object cd3 { @JvmField val a = Unit }
object o40 { @JvmField val a = ComposerEmpty.EMPTY }

open class e52(val locals: Map<CompositionLocal, Any?>)
class CompositionRef(l: Map<CompositionLocal, Any?>) : e52(l)
class LocalValueMap(l: Map<CompositionLocal, Any?>) : e52(l)
class LocalsMap(l: Map<CompositionLocal, Any?>) : e52(l)
class sd2 { @JvmField var d: cx0? = null } // RecomposeScope: the host recomposes whole content, so d is never run

object l40 { @JvmField val d = Any() }

class l50 : () -> LayoutNode {
    override fun invoke() = LayoutNode()
}

// Setters applied to the current node; only the modifier has a place in the stand-in's node tree.
class tc(private val kind: Int) : cx0 {
    override fun g(a: Any?, b: Any?): Any? {
        if (kind == 0) (a as LayoutNode).modifier = b as Modifier
        return Unit
    }
}

object k40 {
    @JvmField val b = l50()
    @JvmField val c = tc(0) // SetModifier
    @JvmField val d = tc(1) // SetResolvedCompositionLocals
    @JvmField val e = tc(2) // SetMeasurePolicy
    @JvmField val f = tc(3) // SetCompositeKeyHash
}

object yy3 {
    // Updater.set: a slot holds the value; the setter runs when it is new or changed.
    @JvmStatic fun g(c: x40, setter: tc, value: Any?) {
        if (c.S || c.L() != value) {
            c.g0(value)
            setter.g(c.node, value)
        }
    }
}

object c92 {
    @JvmStatic fun g(value: Any?): RuntimeException = Outlines.unexpectedValue(value)

    // The body of Updater.set for the key hash, once the caller found it new or changed.
    @JvmStatic fun t(hash: Int, c: x40, value: Int, setter: tc) {
        c.g0(hash)
        setter.g(c.node, value)
    }
}

object sb4 { @JvmStatic fun b(c: x40) = c.compoundKeyHash.toInt() }

object vb4 { @JvmStatic fun c(c: x40, m: eq1) = m } // no composed modifiers here

object rb4 { @JvmStatic fun c(key: Int, block: Any?, c: x40) = z20(block, key) }

object u71 { @JvmStatic fun c(a: Any?, b: Any?) = a == b }
