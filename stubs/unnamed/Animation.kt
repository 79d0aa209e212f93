// Stands in for Compose animation-core pieces called in Java form (Animatable.animateTo$default, the magnifier's
// spring): thin wrappers over the real animation-core.
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset

class Animatable(val animatable: androidx.compose.animation.core.Animatable<Offset, AnimationVector2D>) {
    companion object {
        @JvmStatic fun animateTo(
            animatable: Animatable, target: Offset, spec: AnimationSpec<Offset>, initialVelocity: Offset?,
            continuation: Continuation<*>, defaults: Int,
        ) = callSuspend(continuation) { animatable.animatable.animateTo(target, spec) }
    }
}

object OffsetAnimations {
    /** The magnifier's spring: settles within a hundredth of a pixel. */
    @JvmField val defaultSpec = spring(visibilityThreshold = Offset(0.01f, 0.01f))
}
