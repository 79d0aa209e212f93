// Stand-ins for Compose UI's modifier-node internals under R8's names, as NodeKind (NodeInvalidation) uses them: Modifier.Node (dq1), DelegatingNode (we0), BackwardsCompatNode (zp), Modifier.Element (cq1), the node-kind marker interfaces, MutableObjectIntMap (cs1, rx1), and the owner side: LayoutNode (lc1), Owner (b7) and their helpers. Here a node is never attached to a layout node, so the require* helpers throw as Compose does for a detached node.
package unnamed

open class dq1 {
    @JvmField var i = 0 // kindSet, 0 until computed
    @JvmField var l: dq1? = null // the next delegate
    @JvmField var t = false // attached
    open fun B0() = true // shouldAutoInvalidate
}
open class we0 : dq1() {
    @JvmField var u = 0 // selfKindSet
    @JvmField var v: dq1? = null // the first delegate
}
interface cq1
// A BackwardsCompatNode takes its kinds from its element, so it never reaches the per-class cache.
open class zp(@JvmField val u: cq1) : dq1() { init { i = NodeInvalidation.calculateAggregateMask(u) } }

// Node kinds
interface cc1; interface jk0; interface go2; interface k72; interface gq1; interface k32; interface jz1; interface rb1
interface ey0; interface rt0; interface bt0; interface za1; interface o6; interface i50; interface ea3; interface gt
interface h41; interface kd1
// Element kinds
interface ac1; interface ik0; interface yj; interface xc

class cs1 {
    private val keys = ArrayList<Any?>()
    @JvmField var c = IntArray(0)
    fun d(key: Any?) = keys.indexOf(key)
    fun g(value: Int, key: Any?) {
        var i = d(key)
        if (i < 0) {
            i = keys.size
            keys.add(key)
            c = c.copyOf(i + 1)
        }
        c[i] = value
    }
}
object rx1 { @JvmField val a = cs1() }

object v41 { @JvmStatic fun b(message: String): Nothing = throw IllegalStateException(message) }
object jp3 {
    @JvmStatic fun h(node: dq1, kind: Int): NodeCoordinator = v41.b("requireCoordinator called on unattached node")
    @JvmStatic fun j(node: Any): lc1 = v41.b("requireLayoutNode called on unattached node")
    @JvmStatic fun k(node: Any): Any = v41.b("requireOwner called on unattached node")
    @JvmStatic fun e(m: Any?, color: Long, shape: Any?) = chain(m) // Modifier.background: nothing is drawn
}
object oc1 { @JvmStatic fun a(node: lc1): Any = v41.b("LayoutNode should be attached to an owner") }
object l24 { @JvmStatic fun a(node: cc1) = jp3.j(node).E() } // invalidateMeasurement
object iq3 { @JvmStatic fun a(node: jk0) { jp3.h(node as dq1, 4) } } // invalidateDraw

interface NodeCoordinator { fun h1() }
abstract class lc1 {
    @JvmField var T = 0 // global-position-aware nodes below
    @JvmField var S = false // queued for onPositioned
    @JvmField var x = false // semantics invalidated
    @JvmField var M: pc1? = null
    fun c0(count: Int) { T = count }
    abstract fun E()
    abstract fun W(forceRequest: Boolean)
    abstract fun p(): Boolean
    abstract fun q(): Boolean
}
class pc1(@JvmField val p: MeasurePassDelegate, @JvmField val q: oj1?)
class MeasurePassDelegate { @JvmField var w = false }
class oj1 { @JvmField var C = false }
abstract class b7(@JvmField val c0: MeasureAndLayoutDelegate) {
    abstract fun C(node: Any?)
    abstract fun getFocusOwner(): Any
}
class MeasureAndLayoutDelegate(@JvmField val e: k71)
class k71(@JvmField val h: Any)
interface ys1 { fun b(node: Any?) }
class kt0(@JvmField val d: ft0)
abstract class ft0(@JvmField val d: FocusEventNodes) { abstract fun a() }
interface FocusEventNodes { fun a(node: Any?): Boolean }
