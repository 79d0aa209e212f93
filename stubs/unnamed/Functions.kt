// Stand-ins for Kotlin's function types and small stdlib classes under R8's and the files' names: Function0 (Callback, Action), Function1 (Transform, invoked as apply), suspend Function2 (SuspendBlock), Pair (m22, ValuePair), Triple (ya3), the throw helpers (jv0, Assertions, Errors), State (bx2), MutableState (ws1, MutableValueState, ValueState, StateSource), the composable-lambda types (ComposableLambda, ComposeRenderer), the layout scopes (LayoutScope, d10), a value callback (ValueCallback, Function1), a remembered coroutine scope (CoroutineScopeRef).
package unnamed

interface Callback : () -> Any?
interface Action : () -> Any?
interface Transform : (Any?) -> Any? { fun apply(a: Any?): Any?; override fun invoke(a: Any?) = apply(a) }
interface SuspendBlock : (Any?, Any?) -> Any? // a suspend (scope, continuation) block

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
