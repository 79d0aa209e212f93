// Stands in for Compose animation-core pieces under the names the files use (Animatable.animateTo$default,
// animate, spring$default, the magnifier's spring, SeekableTransitionState, an easing): over the real animation-core.
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset

class Animatable(val animatable: androidx.compose.animation.core.Animatable<Offset, AnimationVector2D>) {
    fun currentValue(): Any = animatable.value
    suspend fun animateTo(target: Offset) = animatable.animateTo(target, OffsetAnimations.defaultSpec)
    suspend fun snapTo(target: Offset) = animatable.snapTo(target)

    companion object {
        @JvmStatic fun animateTo(
            animatable: Animatable, target: Offset, spec: AnimationSpec<Offset>, initialVelocity: Offset?,
            continuation: Continuation<*>, defaults: Int,
        ) = callSuspend(continuation) {
            // Only the initialVelocity bit of defaults is read, taking the current velocity as
            // Compose does. A spec left at its default is passed on as given, not replaced by the
            // Animatable's default spring as in Compose.
            animatable.animatable.run { animateTo(target, spec, if (defaults and 4 != 0) velocity else initialVelocity!!) }
        }
    }
}

/** The magnifier's animated position; PointValue is an Offset by its packed bits. */
typealias PositionAnimator = Animatable
typealias PointValue = Offset
val Offset.packed get() = packedValue

object OffsetAnimations {
    /** The magnifier's spring: settles within a hundredth of a pixel. */
    @JvmField val defaultSpec = spring(visibilityThreshold = Offset(0.01f, 0.01f))
}

/** animate(initialValue, targetValue, initialVelocity, spec, block) under the name SuspendWorker gives it. */
suspend fun animateTo(initialValue: Float, targetValue: Float, initialVelocity: Float, spec: AnimationSpec<Float>, block: (Float, Float) -> Unit) =
    animate(initialValue, targetValue, initialVelocity, spec, block)

/** spring$default: the bits of defaults mark the arguments left at their defaults. */
fun defaultSpring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float?, defaults: Int) = spring(
    if (defaults and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
    if (defaults and 2 != 0) Spring.StiffnessMedium else stiffness,
    if (defaults and 4 != 0) null else visibilityThreshold,
)

/** SeekableTransitionState: what snapTo and animateTo drive. */
interface SessionViewModel {
    val holder: MutableState
    val mode: State
    var timeoutMillis: Long
    suspend fun animateTo(position: Any, action: Session)
    fun stopCollecting()
    fun update(fraction: Float)
    fun select(position: Any)
    suspend fun restart()
}

/** Transition: its target, play time and reset offset. */
interface Session {
    fun start(position: Any)
    fun setDelay(playTimeNanos: Long)
    fun setOffset(offset: Float)
    fun finish()
}

/** An obfuscated easing constant: the standard curve. */
object ml0 {
    @JvmField val a: Easing = FastOutSlowInEasing
}
