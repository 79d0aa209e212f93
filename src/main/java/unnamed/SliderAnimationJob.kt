/*
 * Animates the slider from its current position to the given anchor's position, passing each
 * frame's value and velocity to the drag scope.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import kotlin.jvm.internal.Ref

class SliderAnimationJob(
    private val owner: SliderOwner,
    private val depth: Float,
    private val specs: AnimationSpec<Float>,
) {
    suspend operator fun invoke(
        dragScope: AnchorDragScope,
        anchors: SliderAnchors,
        anchor: SliderAnchor,
    ) {
        val target = anchors.positionOf(anchor)

        // No position known for this anchor: nothing to animate
        if (target.isNaN()) {
            return
        }

        val animatable = Ref.FloatRef()
        // A NaN current position makes the animation start from 0.
        animatable.element = if (owner.slider.position.floatValue.isNaN()) 0f else owner.slider.position.floatValue

        // The constructor's depth is used as the starting velocity, and specs shapes the whole
        // motion.
        animate(
            initialValue = animatable.element,
            targetValue = target,
            initialVelocity = depth,
            animationSpec = specs,
        ) { value, velocity ->
            dragScope.dragTo(value, velocity)
            animatable.element = value
        }
    }
}
