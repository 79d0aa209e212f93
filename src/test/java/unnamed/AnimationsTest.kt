/*
 * Runs SliderAnimationJob on a real tween with a hand-made frame clock and records every value it
 * drags to.
 */
package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The real animation-core under Robolectric, driven by a frame clock 16 ms a frame.
@RunWith(RobolectricTestRunner::class)
class AnimationsTest {
    private var frame = 0L
    private val frames = object : MonotonicFrameClock {
        // Frame n is reported at n × 16 ms, so a 64 ms tween takes frames at 0, 16, 32, 48 and 64
        // ms.
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R) = onFrame(frame++ * 16_000_000L)
    }

    @Test fun anchorAnimationStartsFromZeroWhenTheOffsetIsUnknown() = runBlocking(frames) {
        val dragged = mutableListOf<Float>()
        val state = AnchoredDraggableState(FloatValue(Float.NaN))
        SliderAnimationJob(SliderOwner(state), 0f, tween(64, easing = LinearEasing))
            .invoke({ value, _ -> dragged += value }, { 10f }, "open")
        // The NaN offset makes the start 0; linear easing to the target of 10 then adds 2.5 per 16
        // ms frame.
        assertEquals(listOf(0f, 2.5f, 5f, 7.5f, 10f), dragged)
    }
}
