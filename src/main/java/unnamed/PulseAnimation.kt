/*
 * Moves one Float Animatable between 0 and 1 with fixed timings, some of them after a delay. Each
 * call suspends until its animation ends, so callers can sequence the calls. A new animateTo on
 * the same Animatable cancels one still running.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

class PulseAnimation(
    private val controller: Animatable<Float, AnimationVector1D>,
) {
    suspend fun hide() {
        // With no spec given, animateTo uses its default spring rather than a fixed-duration
        // tween.
        controller.animateTo(0f)
    }

    suspend fun show() {
        controller.animateTo(1f, tween(durationMillis = 400, easing = ml0.a))
    }

    suspend fun showSlow() {
        controller.animateTo(1f, tween(durationMillis = 600, easing = ml0.a))
    }

    suspend fun delayThenShow() {
        // The 300 ms wait plus the 400 ms tween makes about 700 ms from the call until fully
        // shown.
        delay(AMBIENT_DELAY_MS)
        // This tween has no easing argument, so it uses tween's default easing, unlike show.
        controller.animateTo(1f, tween(durationMillis = 400))
    }

    suspend fun delayThenHide() {
        delay(AMBIENT_DELAY_MS)
        controller.animateTo(0f, tween(durationMillis = AMBIENT_SLOW_TOTAL_MS, easing = ml0.a))
    }

    suspend fun delayLongThenShow() {
        // The 600 ms wait plus the 500 ms tween makes about 1100 ms in total.
        delay(AMBIENT_LONG_DELAY_MS)
        controller.animateTo(1f, tween(durationMillis = AMBIENT_SLOW_TOTAL_MS))
    }

    suspend fun delayLongThenHide() {
        delay(AMBIENT_LONG_DELAY_MS)
        controller.animateTo(0f, tween(durationMillis = AMBIENT_SLOW_TOTAL_MS, easing = ml0.a))
    }

    suspend fun showSlower() {
        controller.animateTo(1f, tween(durationMillis = AMBIENT_SLOWER_TOTAL_MS, easing = ml0.a))
    }

    /**
     * Delays are Long to match delay(), and durations are Int because tween takes whole
     * milliseconds as Int.
     */
    private companion object {
        private const val AMBIENT_LONG_DELAY_MS: Long = 600L
        private const val AMBIENT_DELAY_MS: Long = 300L
        private const val AMBIENT_SLOW_TOTAL_MS: Int = 500
        private const val AMBIENT_SLOWER_TOTAL_MS: Int = 750
    }
}
