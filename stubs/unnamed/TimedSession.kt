// Stands in for the pieces of a timed fetch that TimedFlowEmitter runs (a flow{} block and its collector): the
// session's source is read on the IO dispatcher and each value goes to the callback.
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TimedSession(val source: suspend (Long) -> Any?)

fun interface TimedCallback {
    fun invoke(value: Any?)
}

class TimedFetch(private val source: suspend (Long) -> Any?, private val value: Long, completion: Continuation<*>?) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emit(source(value))
}

class TimedCollector(session: TimedSession, value: Long, private val callback: TimedCallback) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = callback.invoke(value)
}
