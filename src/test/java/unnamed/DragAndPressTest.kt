/*
 * Tests VpnStateCollector and SuspendWorker against hand-built VpnController objects and an
 * InteractionSink. Events are first queued on an EventChannel through SuspendWorker. collectMode
 * then drains them into the controller's callbacks, which log what they receive, and cancelling
 * the collecting job must end an open session through onStopped. The last test checks that
 * SuspendWorker with kind 4 cancels the press held in a StateHolder before recording the new one.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class DragAndPressTest {
    @Test fun dragLoopForwardsDeltasOfAStartedSessionAndReportsItsEnd() = runTest {
        val channel = EventChannel()
        val log = mutableListOf<Any>()
        val node = object : VpnController {
            override val api = channel
            override fun onLoading(state: LoadingState) { log += "start" }
            // runSession hands the collector a function that logs each delta it forwards.
            override suspend fun runSession(block: suspend ((RetryState) -> Unit) -> Unit) = block { log += it }
            override fun onSuccess(state: SuccessState) { log += "stop" }
            override fun onStopped() { log += "cancel" }
        }
        val delta = RetryState()
        // A delta before any start is dropped; events go on the channel the way SuspendWorker kind 3 sends them.
        for (event in listOf(RetryState(), LoadingState(), delta, SuccessState(), LoadingState())) {
            SuspendWorker(ActionOwner(null), 0L, channel, event).invoke(null)
        }
        val collecting = launch { VpnStateCollector.collectMode(this, node) }
        // runCurrent runs the collector until it waits on the drained channel; the cancel then
        // arrives while the second session is open.
        runCurrent()
        collecting.cancel()
        runCurrent()
        // The first delta is missing because no session had started; the last start is ended by
        // the cancel.
        assertEquals(listOf("start", delta, "stop", "start", "cancel"), log)
    }

    // Without a channel the loop and a started session end (a session as cancelled) instead of spinning.
    @Test fun withoutAChannelTheLoopAndTheSessionEnd() = runTest {
        var reads = 0
        val node = object : VpnController {
            // Counts reads so that a loop that keeps polling a null channel fails after 100
            // instead of hanging.
            override val api: EventChannel? get() = null.also { check(++reads < 100) { "spins without a channel" } }
            override fun onLoading(state: LoadingState) {}
            override suspend fun runSession(block: suspend ((RetryState) -> Unit) -> Unit) = block {}
            override fun onSuccess(state: SuccessState) {}
            override fun onStopped() {}
        }
        VpnStateCollector.collectMode(this, node)
        // A session already loading; collectSuccess without a channel must close it as an error.
        val session = MutableValue<VpnState?>(0).apply { value = LoadingState() }
        VpnStateCollector.collectSuccess(session, node) {}
        assertTrue(session.value is ErrorState)
    }

    @Test fun aNewPressCancelsTheHeldOneFirst() = runTest {
        val emitted = mutableListOf<Any>()
        val sink = InteractionSink { emitted += it }
        val holder = StateHolder()
        SuspendWorker(holder, 1L, sink, 4).invoke(null)
        val first = holder.value as Press
        SuspendWorker(holder, 2L, sink, 4).invoke(null)
        // Three emissions: the first press, a cancel of that press, and the second press.
        assertEquals(3, emitted.size)
        assertSame(first, (emitted[1] as PressCancel).press)
        assertEquals(2L, (holder.value as Press).pressPosition)
        assertSame(holder.value, emitted[2])
    }
}
