/*
 * Drives coroutine state-machine classes under runTest's virtual clock. Each is started through
 * invoke with a continuation taken from suspendCoroutineUninterceptedOrReturn. The tests check a
 * pointer wait failed by a delay, a tap's position and consumed changes, a while-subscribed
 * policy's commands, and a bit-set source's ids.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// The hand-written state machines launched the way compiled callers start them: invoke(receiver, continuation).
@OptIn(ExperimentalCoroutinesApi::class)
class StateMachinesTest {
    @Test fun pointerTimeoutFailsThePendingWaitAfterItsDelay() = runTest {
        val handler = PointerEventHandlerCoroutine()
        // launch only queues this coroutine, so the wait below registers first; the delay then
        // fails it at virtual time 500.
        launch { suspendCoroutineUninterceptedOrReturn<Any?> { DelayedSyncTask(500L, handler, null).invoke(this, it) } }
        val failure = runCatching {
            suspendCoroutineUninterceptedOrReturn<Any?> { handler.awaitPointerEvent(PointerEventPass.Main, it) }
        }.exceptionOrNull()
        assertEquals(500L, currentTime)
        assertTrue(failure is PointerTimeoutException)
        assertEquals("Timed out waiting for 500 ms", failure!!.message)
    }

    @Test fun tapReportsTheDownPositionAndConsumesDownAndUp() = runTest {
        val handler = PointerEventHandlerCoroutine()
        val seen = mutableListOf<Any?>()
        val callback = object : KeySelector { override fun invoke(value: Any?) = seen.add(value) }
        // UNDISPATCHED runs the tap up to its first wait at once, so pointerAwaiter is set before
        // the test resumes it.
        val tap = launch(start = CoroutineStart.UNDISPATCHED) {
            suspendCoroutineUninterceptedOrReturn<Any?> { ClockSyncJob(0, null, callback).invoke(handler, it) }
        }
        val down = PointerInputChange(42L, true)
        handler.pointerAwaiter!!.resume(PointerEvent(listOf(down)))
        runCurrent()
        val up = PointerInputChange(42L, false)
        handler.pointerAwaiter!!.resume(PointerEvent(listOf(up)))
        tap.join()
        assertEquals(listOf(Offset(42L)), seen)
        assertTrue(down.isConsumed && up.isConsumed)
    }

    @Test fun whileSubscribedStopsAndKeepsTheReplayCacheUntilItExpires() = runTest {
        val commands = mutableListOf<Pair<Long, Any?>>()
        // Invoked with 0, the policy emits STOP at virtual time 100 and the cache reset 50 ms
        // later, at 150.
        ReplayCacheJob(StartedWhileSubscribed(100L, 50L)).invoke(FlowCollector { commands += currentTime to it }, 0)
        assertEquals(listOf(100L to SharingCommand.STOP, 150L to SharingCommand.STOP_AND_RESET_REPLAY_CACHE), commands)
    }

    @Test fun setBitsComeAfterTheExtraIdsInAscendingOrder() {
        // The extra ids 7 and 5 come first, in their own order. Then bits 1 and 3 of 0b1010, plus
        // 100, give 101 and 103, and bit 0 of 1L, counted from 64, gives 164.
        val ids = sequence { emitSetBits(BitSetSource(1L, 0b1010L, 100L, longArrayOf(7L, 5L))) }.toList()
        assertEquals(listOf(7L, 5L, 101L, 103L, 164L), ids)
    }
}
