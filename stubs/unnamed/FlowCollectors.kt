// Stand-ins for kotlin's Continuation and kotlinx.coroutines flow internals under the names the flow fragments use
// (AbortFlowException, SafeCollector, the onStart/dropWhile/combineTransform/flowScope pieces, SharingCommand), over
// the real kotlinx.coroutines; ValueCollector.java is the FlowCollector for Java.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.combineTransform

class ContinuationHandle(continuation: Continuation<Any?>) : Continuation<Any?> by continuation

// Thrown by a collector to end collection early; owner tells whose abort it is.
class CollectionAbort(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
typealias AbortFlowException = CollectionAbort
typealias FlowAbortException = CollectionAbort

typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
typealias DistinctFlow = kotlinx.coroutines.flow.Flow<*>
typealias Holder = StateHolder
typealias ShareCommand = kotlinx.coroutines.flow.SharingCommand

/** A Flow as Java sees it: collect takes the continuation by hand and returns Unit or COROUTINE_SUSPENDED. */
fun interface FlowProducer {
    fun collect(collector: FlowCollector<*>, continuation: Continuation<*>): Any?
}
typealias Flow = FlowProducer

@Suppress("UNCHECKED_CAST")
fun kotlinx.coroutines.flow.Flow<*>.asProducer() = FlowProducer { c, k -> callSuspend(k) { collect(c as FlowCollector<Any?>) } }

fun FlowProducer.asFlow() = object : kotlinx.coroutines.flow.Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        suspendCoroutineUninterceptedOrReturn<Any?> { collect(collector, it) }
    }
}

/** Compiled suspend lambdas as Java sees them: the arguments, then the continuation. */
typealias SuspendFunction3 = (Any?, Any?, Any?) -> Any?
typealias SuspendPredicate = SuspendFunction2
typealias CollectorAction = SuspendFunction2

/** A Ref.BooleanRef: set once, such as StartedLazily's "started" or dropWhile's "matched". */
class FlagHolder {
    @JvmField var value = false
}
typealias SuccessFlag = FlagHolder

/** kotlinx SafeCollector: what onStart's action emits goes on downstream, from the collecting coroutine only. */
@Suppress("UNCHECKED_CAST")
class SafeCollector(private val collector: FlowCollector<*>, collectContext: CoroutineContext) :
    ContinuationImpl(null, collectContext), FlowCollector<Any?> {
    override fun invokeSuspend(result: Any?) = result

    override suspend fun emit(value: Any?) {
        // Only the Job is compared here, but kotlinx's SafeCollector checks the whole collect
        // context, so this stub lets other context changes pass.
        check(currentCoroutineContext()[Job] === context[Job]) { "Flow invariant is violated: emission from another coroutine" }
        (collector as FlowCollector<Any?>).emit(value)
    }
}

/** dropWhile's collector: values are dropped while the predicate holds, then all go on. */
@Suppress("UNCHECKED_CAST")
class CollectorWrapper(private val matched: SuccessFlag, private val collector: FlowCollector<*>, private val predicate: SuspendFunction2, kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (matched.value || !(predicate as suspend (Any?) -> Boolean)(value)) {
            matched.value = true
            (collector as FlowCollector<Any?>).emit(value)
        }
    }
}

object JobKt {
    @JvmStatic fun ensureActive(context: CoroutineContext) = context.ensureActive()
}

/** combineTransform's per-combination step: the transform run on the collector with the latest values. */
@Suppress("UNCHECKED_CAST")
class TransformLambda(arity: Int, completion: Continuation<*>?, private val transform: SuspendFunction3) {
    suspend fun run(collector: FlowCollector<Any?>, values: Array<Any?>) =
        (transform as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit)(collector, values)
}

/** combineTransform's body: the flows' latest values, once each has one, through the transform to the collector. */
@Suppress("UNCHECKED_CAST")
class CombineBlock(private val flows: Array<FlowProducer>, private val transform: TransformLambda, private val collector: FlowCollector<*>, completion: Continuation<*>?) {
    suspend fun run() = combineTransform(*flows.map { it.asFlow() }.toTypedArray()) { values -> transform.run(this, values) }
        .collect(collector as FlowCollector<Any?>)
}

/** kotlinx FlowCoroutine, the scope flowScope runs its block in: the caller's continuation. */
class FlowScopeCoroutine(context: CoroutineContext, val completion: Continuation<*>, kind: Int)

object UndispatchedKt {
    @JvmStatic fun startUndispatched(coroutine: FlowScopeCoroutine, flag: Boolean, receiver: Any?, block: CombineBlock) =
        callSuspend(coroutine.completion) { coroutineScope { block.run() } }
}
