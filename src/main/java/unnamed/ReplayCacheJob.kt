/*
 * Turns a subscriber count into sharing commands: any positive count starts sharing at once, while
 * zero waits out the stop timeout, then stops and finally stops and resets the replay cache.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class ReplayCacheJob(
    private val owner: StartedWhileSubscribed,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        replayCount: Int,
    ) {
        val holdTimeMillis = owner.replayExpiration

        if (replayCount > 0) {
            collector.emit(SharingCommand.START)
            return
        }

        val delayMillis = owner.stopTimeout

        delay(delayMillis)

        // A zero or negative hold time skips the plain STOP, so the reset follows the timeout
        // directly.
        if (holdTimeMillis > 0L) {
            collector.emit(SharingCommand.STOP)
            delay(holdTimeMillis)
        }

        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
