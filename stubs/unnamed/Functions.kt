// Stand-ins for Kotlin's function types and small stdlib classes under R8's and the files' names: Function0 (nw0, Callback, Action), Function1 (yw0, invoked as k; Transform, as apply), suspend Function2 (SuspendBlock), Function3 (dx0, invoked as d), Pair (m22, ValuePair), Triple (ya3), the throw helpers (jv0, Assertions, Errors), State (bx2), MutableState (ws1, MutableValueState, ValueState, StateSource), the composable-lambda types (ComposableLambda, ComposeRenderer), the layout scopes (LayoutScope, d10), a value callback (ValueCallback, Function1), a remembered coroutine scope (CoroutineScopeRef).
package unnamed

interface nw0 : () -> Any?
interface Callback : () -> Any?
interface Action : () -> Any?
interface yw0 : (Any?) -> Any? { fun k(a: Any?): Any?; override fun invoke(a: Any?) = k(a) }
interface Transform : (Any?) -> Any? { fun apply(a: Any?): Any?; override fun invoke(a: Any?) = apply(a) }
interface SuspendBlock : (Any?, Any?) -> Any? // a suspend (scope, continuation) block
interface dx0 : (Any?, Any?, Any?) -> Any? { fun d(a: Any?, b: Any?, c: Any?): Any?; override fun invoke(a: Any?, b: Any?, c: Any?) = d(a, b, c) }

class m22(@JvmField val g: Any?, @JvmField val h: Any?)
class ValuePair(@JvmField val first: Any?, @JvmField val second: Any?)
class ya3(@JvmField val g: Any?, @JvmField val h: Any?, @JvmField val i: Any?)

object jv0 { @JvmStatic fun c(): Nothing = throw NoWhenBranchMatchedException() }

interface bx2 : State
interface ValueState : MutableState
interface MutableValueState : MutableState
interface StateSource : MutableState
interface ws1 : MutableState, bx2, ValueState, MutableValueState, StateSource // every state is SnapshotState, under all these names
interface ComposableLambda : (Any?, Any?, Any?) -> Any?
interface ComposeRenderer : (Any?, Any?, Any?) -> Any?
interface LayoutScope // ComposeScope (the composer) stands for the layout scopes (also d10): see Components.content
interface d10
interface ValueCallback : (Any?) -> Any?
interface CoroutineScopeRef : kotlinx.coroutines.CoroutineScope
