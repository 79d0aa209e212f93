// Stand-ins for Compose runtime/ui names under R8's names: Unit (cd3), the Empty marker (o40), ComposeUiNode's factory and setters (l40, k40, l50, tc), Updater (yy3, c92.t), composite key hash (sb4), materializeModifier (vb4), PersistentCompositionLocalMap (e52), rememberComposableLambda (rb4), areEqual (u71).
package unnamed

object cd3 { @JvmField val a = Unit }
object o40 { @JvmField val a = ComposerEmpty.EMPTY }

open class e52(val locals: Map<CompositionLocal, Any?>)
class CompositionRef(l: Map<CompositionLocal, Any?>) : e52(l)
class LocalValueMap(l: Map<CompositionLocal, Any?>) : e52(l)
class LocalsMap(l: Map<CompositionLocal, Any?>) : e52(l)

object l40 { @JvmField val d = Any() }
object UiNode { @JvmField val COMPANION = l40.d }

// The node factory (ComposeUiNode.Constructor): one type under each name its callers declare.
open class l50 : () -> LayoutNode { override fun invoke() = LayoutNode() }
open class NodeFactory : l50()
class NodeConstructor : NodeFactory()

// Setters applied to the current node; only the modifier has a place in the stand-in's node tree.
open class tc(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?): Any? {
        if (kind == 0) (a as LayoutNode).modifier = b as Modifier
        return Unit
    }
}
class NodeSetter(kind: Int) : tc(kind)
// The init hook (no work in a tree that is never measured).
open class NodeInitializer
open class t6 : NodeInitializer()
class UpdateHook : t6()

object k40 {
    @JvmField val b = NodeConstructor()
    @JvmField val c = NodeSetter(0) // SetModifier
    @JvmField val d = NodeSetter(1) // SetResolvedCompositionLocals
    @JvmField val e = NodeSetter(2) // SetMeasurePolicy
    @JvmField val f = NodeSetter(3) // SetCompositeKeyHash
    @JvmField val g = UpdateHook()
}
object NodeSetters {
    @JvmField val CONSTRUCTOR = k40.b; @JvmField val SET_MODIFIER = k40.c; @JvmField val SET_LOCALS = k40.d
    @JvmField val SET_MEASURE_POLICY = k40.e; @JvmField val SET_KEY_HASH = k40.f; @JvmField val INIT = k40.g
}
object NodeConstants {
    @JvmField val CONSTRUCTOR = k40.b; @JvmField val SET_MODIFIER = k40.c; @JvmField val SET_LOCAL_MAP = k40.d
    @JvmField val SET_MEASURE_POLICY = k40.e; @JvmField val SET_KEY_HASH = k40.f; @JvmField val INIT = k40.g
}
object UiNodeSetters {
    @JvmField val constructor = k40.b; @JvmField val setModifier = k40.c; @JvmField val setLocals = k40.d
    @JvmField val setMeasurePolicy = k40.e; @JvmField val setCompositeHash = k40.f; @JvmField val applyUpdate = k40.g
}

object yy3 {
    // Updater.set: a slot holds the value; the setter runs when it is new or changed.
    @JvmStatic fun g(c: Composer, setter: tc, value: Any?) {
        if (c.inserting || c.rememberedValue() != value) {
            c.updateRememberedValue(value)
            setter(c.node, value)
        }
    }
    @JvmStatic fun c(c: Composer, hash: Int, setter: tc) = g(c, setter, hash)
    @JvmStatic fun f(c: Composer, init: NodeInitializer) {} // Updater.init: nothing to initialise
}
object Updaters {
    @JvmStatic fun set(c: Composer, setter: tc, value: Any?) = yy3.g(c, setter, value)
    @JvmStatic fun setKeyHash(c: Composer, hash: Int, setter: tc) = yy3.g(c, setter, hash)
    @JvmStatic fun init(c: Composer, init: NodeInitializer) {}
}
object NodeUpdater {
    @JvmStatic fun set(c: Composer, setter: tc, value: Any?) = yy3.g(c, setter, value)
    @JvmStatic fun setKeyHash(c: Composer, hash: Int, setter: tc) = yy3.g(c, setter, hash)
    @JvmStatic fun setHash(c: Composer, hash: Int, setter: tc) = yy3.g(c, setter, hash)
    @JvmStatic fun run(c: Composer, init: NodeInitializer) {}
    @JvmStatic fun runUpdate(c: Composer, init: NodeInitializer) {}
}
// R8 outlines of "set the key hash, then init".
object ComposeHelpers {
    @JvmStatic fun setKeyHashAndInit(hash: Int, c: Composer, setter: tc, c2: Composer, init: NodeInitializer) = yy3.g(c, setter, hash)
    @JvmStatic fun groupString(c: Composer, key: Int, id: Int, c2: Composer, isNode: Boolean) = groupString(c, key, id)
    @JvmStatic fun spacedFillWidth(m: Modifier, height: Float, c: Composer, next: Modifier, fraction: Float) = Outlines.spacerThenFillWidth(m, height, c, next, fraction)
}

object c92 {
    @JvmStatic fun g(value: Any?): RuntimeException = Outlines.unexpectedValue(value)
    @JvmStatic fun i(c: Composer, key: Int, id: Int, c2: Composer, isNode: Boolean) = groupString(c, key, id)
    @JvmStatic fun u(hash: Int, c: Composer, setter: tc, c2: Composer, init: NodeInitializer) = yy3.g(c, setter, hash)

    // The body of Updater.set for the key hash, once the caller found it new or changed.
    @JvmStatic fun t(hash: Int, c: Composer, value: Int, setter: tc) {
        c.updateRememberedValue(hash)
        setter(c.node, value)
    }
}

object sb4 { @JvmStatic fun b(c: Composer) = c.compoundKeyHash.toInt() }

// materializeModifier: no composed modifiers here.
object vb4 { @JvmStatic fun c(c: Composer, m: Any?) = keep(m) }
object ModifierMaterializer { @JvmStatic fun materialize(c: Composer, m: Any?) = chain(m) }

/**
 * Builds a new block on each call and takes no slot; Compose's rememberComposableLambda remembers
 * the lambda in the composition and updates its block.
 */
object rb4 { @JvmStatic fun c(key: Int, block: Any?, c: Composer) = ComposableBlock(block, true, key) }
object ComposableLambdas { @JvmStatic fun composableLambda(key: Int, block: Any?, c: Composer) = ComposableBlock(block, true, key) }

object u71 {
    @JvmStatic fun c(a: Any?, b: Any?) = a == b
    @JvmStatic fun a(initial: Float) = kc(initial) // Animatable(initial), merged here by R8
}
open class uy0 // the Empty marker's type under R8's name
object ComposerSentinels { @JvmField val EMPTY = ComposerEmpty.EMPTY }
