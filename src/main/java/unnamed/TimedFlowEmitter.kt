package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * kind picks the branch: 0 from the DraggableNode constructor, 1 from the TimedSession constructor.
 */
class TimedFlowEmitter private constructor(
    private val kind: Int,
    private val target: Any,
    private val value: Long,
    private val session: TimedSession?
) {
    constructor(owner: DraggableNode, value: Long) : this(0, owner, value, null)

    constructor(session: TimedSession, value: Long, callback: TimedCallback) : this(1, callback, value, session)

    suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val renderer = (target as DraggableNode).handler
                renderer.invoke(scope, Delay(value))
            }
            else -> {
                // Values are produced on the IO dispatcher and collected here
                val source = session!!.source
                BlockFlow(3, TimedFetch(source, value, null))
                    .flowOn(Dispatchers.IO)
                    .collect(TimedCollector(session, value, target as TimedCallback))
            }
        }
    }
}
