/*
 * Builds FlowOperator and ContinuationHandler by their numeric kind codes and checks each one
 * against the library operator it matches. The cases are onStart, dropWhile and takeWhile,
 * combine, and collectors for distinct values, first, lazy sharing, focus and press state, ripple
 * layers, the magnifier animation, auto server matching and traffic records. Upstreams wait 1 ms
 * before each item, so the operators must cope with suspension. A fake frame clock advances 16 ms
 * per frame, so animations progress whenever the test yields.
 */
package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.geometry.Offset
import androidx.compose.animation.core.VectorConverter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

// FlowOperator's and ContinuationHandler's library cases against what the library does.
class FlowOperatorTest {
    private val frames = object : MonotonicFrameClock {
        var frame = 0L
        // Each frame is 16,000,000 ns after the last, starting from 0.
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R) = onFrame(frame++ * 16_000_000L)
    }

    private fun slow(vararg values: Int) = flow { for (v in values) { delay(1); emit(v) } }.asProducer()

    @Suppress("UNCHECKED_CAST")
    private fun pred(p: suspend (Any?) -> Boolean) = p as SuspendFunction2

    private fun collect(op: FlowProducer) = runBlocking { op.asFlow().toList() }

    @Test fun onStartEmitsFirstThenTheUpstreamAlsoAfterSuspending() {
        val action: suspend FlowCollector<Any?>.() -> Unit = { delay(1); emit(0) }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(0, 1, 2), collect(FlowOperator(action as CollectorAction, slow(1, 2))))
    }

    @Test fun dropWhileAndTakeWhile() {
        // Kind 3 drops while below 2: the first 1 is dropped, the later 1 passes.
        assertEquals(listOf(2, 3, 1), collect(FlowOperator(3, slow(1, 2, 3, 1), pred { (it as Int) < 2 })))
        val upstream = FlowOperator(3, slow(1, 2, 3, 1), pred { false })
        // Kind 4 takes while below 3 and stops at 3.
        assertEquals(listOf(1, 2), collect(FlowOperator(4, upstream, pred { (it as Int) < 3 })))
    }

    @Test fun combineTransformEmitsForEachLatestPair() {
        val transform: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit = { emit(it.joinToString()) }
        val flows = arrayOf(flowOf(1).asProducer(), slow(2, 3))
        // The single 1 is paired with each later value of the slow flow.
        assertEquals(listOf("1, 2", "1, 3"), collect(FlowOperator(5, flows, transform)))
    }

    @Test fun distinctFirstAndLazilyStarted() = runBlocking {
        val out = mutableListOf<Any?>()
        val distinct = ContinuationHandler(flowOf(1), Holder(EmptyMarker.NONE)) { out += it }
        // Consecutive equal values are dropped; null counts as a value, distinct from the NONE
        // marker held at first.
        for (v in listOf(1, 1, null, null, 2)) distinct.emit(v)
        assertEquals(listOf(1, null, 2), out)
        val first = Holder()
        // Kind 2 stores the first match, 3, and aborts the flow.
        val abort = runCatching { ContinuationHandler(2, pred { it == 3 }, first, false).also { it.emit(1); it.emit(3) } }.exceptionOrNull()
        assertEquals(3, first.value)
        assertEquals(true, abort is AbortFlowException)
        val commands = mutableListOf<Any?>()
        val lazily = ContinuationHandler(9, FlowCollector<Any?> { commands += it }, FlagHolder(), false)
        // Subscriber counts: only the first change from 0 to 1 sends START; the later drop and
        // rise send nothing.
        for (count in listOf(0, 1, 2, 0, 1)) lazily.emit(count)
        assertEquals(listOf(ShareCommand.START), commands)
    }

    @Test fun focusAndPressStates() = runBlocking {
        val focused = MutableValue<Boolean>(0)
        // Kind 3 with a list keeps the open focuses; focused stays true while any is open.
        val focus = ContinuationHandler(3, focused, ArrayList<Any?>(), false)
        val a = Focus()
        focus.emit(a); assertEquals(true, focused.value)
        focus.emit(Unfocus(a)); assertEquals(false, focused.value)
        val flag = Flag()
        val presses = ContinuationHandler(10, flag, CounterHolder(), false)
        val p = Press(0)
        presses.emit(p); presses.emit(Press(0)); presses.emit(PressRelease(p))
        // Two presses and one release leave one press open, so the flag is true after a single
        // draw.
        assertEquals(true to 1, flag.value to flag.draws)
    }

    @Test fun rippleStateLayerFadesToTheLatestInteractionsAlpha() = runBlocking(frames) {
        val node = InteractionNode(true) { null }
        // Kind 7 puts presses in the node's pending list and hover and focus in its state layer.
        val ripple = ContinuationHandler(7, this, node, false)
        val press = Press(0)
        ripple.emit(press)
        assertEquals(listOf<Any>(press), node.pending)
        val hover = HoverEnter()
        ripple.emit(hover); ripple.emit(Focus())
        // The yields let the fade run on the fake frame clock.
        repeat(10) { yield() }
        // Hover and focus are open together; the layer settles at the latest interaction's alpha,
        // 0.1.
        assertEquals(0.1f, node.selectedState!!.value.value)
        ripple.emit(HoverExit(hover)); ripple.emit(Unfocus(node.selectedState!!.latest as Focus))
        repeat(10) { yield() }
        assertEquals(0f, node.selectedState!!.value.value)
    }

    @Test fun magnifierSnapsWhenUnspecified() = runBlocking(frames) {
        val animator = Animatable(androidx.compose.animation.core.Animatable(Offset.Unspecified, Offset.VectorConverter))
        val magnifier = ContinuationHandler(8, this, animator, false)
        // From an unspecified start the first target is snapped to, not animated.
        magnifier.emit(Offset(3f, 4f))
        assertEquals(Offset(3f, 4f), animator.currentValue())
        launch { magnifier.emit(Offset(5f, 6f)) }.join()
        // Later targets animate; 200 yields give the animation enough frames to finish.
        repeat(200) { yield() }
        assertEquals(Offset(5f, 6f), animator.currentValue())
    }

    @Test fun autoServerMatchAndTrafficRecord() = runBlocking {
        val out = mutableListOf<Any?>()
        val prefs = androidx.datastore.preferences.core.preferencesOf(PreferenceKeys.AUTO_SERVER_KEY to "nl-1")
        // Kind 6 emits whether the preference's auto server equals the held id: true for nl-1,
        // false for de-1.
        ContinuationHandler(6, FlowCollector<Any?> { out += it }, "nl-1", false).emit(prefs)
        ContinuationHandler(6, FlowCollector<Any?> { out += it }, "de-1", false).emit(prefs)
        val stats = ContinuationHandler(11, FlowCollector<Any?> { out += it }, null, false)
        // Kind 11 maps a snapshot to a BytesRecord with the same four numbers, and null to an
        // empty record.
        stats.emit(StatsSnapshot(1, 2, 3, 4)); stats.emit(null)
        assertEquals(listOf(true, false, BytesRecord(1, 2, 3, 4), BytesRecord()), out)
    }
}
