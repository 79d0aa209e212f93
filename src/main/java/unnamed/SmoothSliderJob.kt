/*
 * Makes the progress state follow the slider target in small steps and forwards every change to
 * the animator. Each pass either steps the whole remaining gap or jumps one minimum step and
 * animates the rest linearly. A frame callback or a wait can set the flag that starts another
 * pass.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.tween
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

class SmoothSliderJob(
    private val slider: Ref.FloatRef,
    private val progressSlider: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>,
    private val isRunning: Ref.ObjectRef<SliderDragState>,
    private val minStepSize: Float,
    private val delay: SliderAnimator,
    private val sizeFactor: Float,
    private val delayStep: TaskRunner,
) {
    suspend operator fun invoke(
        scope: SliderScope,
    ) {
        // The loop flag is cleared at the start of each pass, so the loop ends unless a wait or
        // the frame callback sets it again.
        val first = Ref.BooleanRef()
        first.element = true

        while (first.element) {
            first.element = false
            val distance = slider.element - progressSlider.element.value
            val isDragging: Boolean = isRunning.element.isDragging

            // While dragging, or when the gap is under one minimum step, the whole gap is stepped
            // at once and the job waits 50 ms.
            if (isDragging || abs(distance) < minStepSize) {
                delay.step(scope, distance)
                first.element = delay.wait(isRunning, slider, delayStep, progressSlider, 50L)
                continue
            }

            // Jump one step towards the target, then animate the remaining distance
            val move = sign(distance) * minStepSize
            delay.step(scope, move)
            progressSlider.element = progressSlider.element.copy(value = progressSlider.element.value + move)

            val newDistance = abs(slider.element - progressSlider.element.value)
            // The duration in ms grows with the gap and is capped at 100. For example, a gap of 10
            // with minStepSize 2 and sizeFactor 0.5 leaves 8, which gives 16 ms.
            val steps = (newDistance / sizeFactor).roundToInt().coerceAtMost(100)

            val state = progressSlider.element
            val target = slider.element
            val onFrame: AnimationScope<Float, AnimationVector1D>.() -> Unit = {
                if (delay.isTargetChanged(this@SmoothSliderJob.isRunning, slider, delayStep)) {
                    first.element = true
                    cancelAnimation()
                }
            }
            val previous = Ref.FloatRef()
            previous.element = state.value
            state.animateTo(target, tween(steps, easing = LinearEasing)) {
                // The animator receives each frame's increment, not the absolute value.
                delay.step(scope, value - previous.element)
                previous.element = value
                onFrame()
            }

            if (!first.element) {
                // The wait here uses what is left of the 50 ms budget, for example 34 ms after a
                // 16 ms animation.
                first.element = delay.wait(isRunning, slider, delayStep, progressSlider, 50L - steps)
            }
        }
    }
}
