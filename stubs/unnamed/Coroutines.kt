// Stands in for the Kotlin coroutine internals the hand-written state machines name (SuspendLambda,
// CoroutineSingletons, ResultKt, DelayKt, ...): thin bridges over the public stdlib and kotlinx.coroutines API.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

typealias Continuation<T> = kotlin.coroutines.Continuation<T>
typealias SuspendFunction2 = (Any?, Any?) -> Any?
typealias RestrictedSuspendLambda = SuspendLambda

// The stdlib's ContinuationImpl is internal to it: this one runs the same resume step over the public Continuation.
@Suppress("UNCHECKED_CAST")
abstract class ContinuationImpl(completion: Continuation<*>?, @JvmField val storedContext: CoroutineContext? = completion?.context) :
    Continuation<Any?> {
    private val completion = completion as Continuation<Any?>?
    override val context: CoroutineContext get() = storedContext!!

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { invokeSuspend(result.getOrElse { ResultFailure(it) }) }
        // Resumes the completion by a nested call, while the stdlib's BaseContinuationImpl walks
        // the chain of completions in a loop and releases the intercepted continuation.
        if (outcome.getOrNull() !== CoroutineSingletons.COROUTINE_SUSPENDED) completion!!.resumeWith(outcome)
    }

    // Nothing here is intercepted, so there is nothing to release.
    fun releaseIntercepted() {}
}

/**
 * The arity argument is dropped here, while the stdlib's SuspendLambda keeps it as the function's
 * arity.
 */
abstract class SuspendLambda(arity: Int, completion: Continuation<*>?) : ContinuationImpl(completion) {
    abstract fun create(completion: Continuation<*>, value: Any?): Continuation<*>
}

object CoroutineSingletons {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** kotlin.Result.Failure: a failed result as the state machines receive it. */
class ResultFailure(@JvmField val exception: Throwable?)

fun <T> kotlin.coroutines.Continuation<T>.resumeWith(failure: ResultFailure) = resumeWith(Result.failure(failure.exception!!))

object ResultKt {
    @JvmStatic fun throwOnFailure(result: Any?) {
        if (result is ResultFailure) throw result.exception!!
    }
}

object Errors {
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun noWhenBranchMatched(): Nothing = jv0.c()
}

/** Runs a suspend block for a caller that passes its continuation by hand: the value, or COROUTINE_SUSPENDED. */
@Suppress("UNCHECKED_CAST")
fun callSuspend(continuation: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

object DelayKt {
    @JvmStatic fun delay(millis: Long, continuation: Continuation<*>) = callSuspend(continuation) { kotlinx.coroutines.delay(millis) }
}

/** The private kotlinx SharingStarted.WhileSubscribed: its two timeouts. */
class StartedWhileSubscribed(val stopTimeout: Long, val replayExpiration: Long)

/** A flow {} (SafeFlow) built from a compiled block. */
class BlockFlow(kind: Int, block: suspend FlowCollector<Any?>.() -> Unit) : Flow<Any?> by flow(block)

object BuildersKt {
    @JvmStatic fun withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?, continuation: Continuation<*>) =
        callSuspend(continuation) { kotlinx.coroutines.withContext(context, block) }
}

object BackgroundDispatcher {
    @JvmField val INSTANCE = kotlinx.coroutines.Dispatchers.IO
}

/** StateFlowImpl.updateState(expected, new): null expects nothing. */
fun <T> MutableStateFlow<T>.updateState(expected: Any?, new: T) {
    if (expected == null) value = new else compareAndSet(expected as T, new)
}

/** kotlinx's internal ChildCancelledException (a scoped flow's child cancelled for the next value). */
class ChildCancelledException(message: String) : CancellationException(message)

/** kotlinx's ChannelFlowTransformLatest: the transform run for each value. */
fun interface ScopedTransformFlow {
    suspend fun transform(collector: FlowCollector<Any?>, value: Any?)
}
