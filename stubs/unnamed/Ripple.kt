// Stands in for Compose material-ripple's RippleNode and StateLayer (hover, focus and drag alpha, its tween specs),
// over the real animation-core Animatable.
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec

/** The ripple's alpha source (rippleAlpha). */
fun interface AlphaSource {
    fun current(): Any?
}

/** RippleNode: presses become ripples once it has a size (queued in pending until then); the other interactions
 *  show on its state layer; bounded is flag; draws counts its invalidations. */
class InteractionNode(val flag: Boolean, val owner: AlphaSource) {
    var isReady = false
    val pending = mutableListOf<Any>()
    val ripples = mutableListOf<Press>()
    var selectedState: ProgressState? = null
    var draws = 0

    fun emitMessage(interaction: PressEvent) {
        // Presses become ripples at once and isReady and pending are never read, where RippleNode
        // holds presses until it has a size; a release drops the ripple at once instead of letting
        // it fade.
        when (interaction) {
            is Press -> ripples += interaction
            is PressRelease -> ripples -= interaction.press
            is PressCancel -> ripples -= interaction.press
        }
        requestRedraw(this)
    }
}

fun requestRedraw(node: InteractionNode) { node.draws++ }

/** StateLayer: the interactions it shows (items), the one that set its alpha (latest), the animated alpha (value). */
class ProgressState {
    var flag = false
    var owner: AlphaSource? = null
    lateinit var value: androidx.compose.animation.core.Animatable<Float, AnimationVector1D>
    var items: Any? = null
    var latest: Any? = null

    suspend fun fadeTo(alpha: Float, spec: AnimationSpec<Float>) = value.animateTo(alpha, spec)
    suspend fun fadeOut(spec: AnimationSpec<Float>) = value.animateTo(0f, spec)
}

fun animatedFloat(initial: Float) = androidx.compose.animation.core.Animatable(initial)

typealias FadeSpec = TweenSpec<Float>

object TweenDefaults {
    @JvmField val DEFAULT = FadeSpec(15, 0, LinearEasing)
}

object EasingCurves {
    @JvmField val LINEAR = LinearEasing
}
