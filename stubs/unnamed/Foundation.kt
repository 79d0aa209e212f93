// Stands in for Compose foundation internals under the names the files give them: press interactions and
// clickable pieces, the drag node's event loop (DragGestureNode, DragEvent), draggable, scroll and mouse-wheel
// input, anchored dragging.
package unnamed

import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first

/** MutableInteractionSource. */
fun interface InteractionSink {
    suspend fun emit(interaction: Any)
}

/** Interaction, and the sealed PressInteraction: Press at a packed Offset, Release and Cancel. */
interface UserInteraction
sealed interface PressEvent : UserInteraction
class Press(val pressPosition: Long) : PressEvent
class PressRelease(val press: Press) : PressEvent
class PressCancel(val press: Press) : PressEvent
typealias PressDown = Press
typealias PressUp = PressRelease
typealias SubA = Press
typealias RouteA = PressRelease
typealias RouteB = PressCancel

/** The clickable node's interaction source, if it has one. */
class RouteHolder(val interactions: InteractionSink?)

/** The clickable's job that delays showing a press: a tap shorter than it cancels it and waits. */
typealias PressDelay = Job
suspend fun PressDelay.delayOnce() = cancelAndJoin()

/** Holds a value across calls: the press the clickable shows, or an ObjectRef. */
class StateHolder(@JvmField var value: Any? = null)

class ActionOwner(val pendingAction: (() -> Unit)?)

/** The text-classification request of smart text selection. */
fun interface ClassificationHelper {
    suspend fun collect(text: CharSequence, timeoutMillis: Long, classifier: TextClassifier)

    companion object {
        @JvmStatic suspend fun collectText(helper: ClassificationHelper, text: CharSequence, timeoutMillis: Long, classifier: TextClassifier) =
            helper.collect(text, timeoutMillis, classifier)
    }
}

/** DragEvent: started, delta, stopped, cancelled. */
interface VpnState
typealias ChannelEvent = VpnState
class LoadingState : VpnState
class RetryState : VpnState
class SuccessState : VpnState
class ErrorState : VpnState

suspend fun EventChannel.fetch() = first() as VpnState?

/** DragGestureNode: its event channel and what it does with each event. */
interface VpnController {
    val api: EventChannel?
    fun onLoading(state: LoadingState)
    suspend fun runSession(block: suspend ((RetryState) -> Unit) -> Unit)
    fun onSuccess(state: SuccessState)
    fun onStopped()
}

/** Velocity, packed. */
class Delay(val value: Long)

/** The draggable node: its onDragStopped handler. */
class DraggableNode(val handler: suspend (CoroutineScope, Delay) -> Unit)

enum class InputPriority { UserInput, PreventUserInput }

/** The drag block run under a priority; it drags by value. */
class InputStep(val value: Long, completion: Continuation<*>?, kind: Int)

class InputNode(val controller: InputController)

interface InputController {
    suspend fun runInput(priority: InputPriority, step: InputStep)
    suspend fun finish(value: Long, flag: Boolean)
    suspend fun dispatch(value: Long)
}

object InputHelpers {
    @JvmStatic suspend fun dispatch(controller: InputController, value: Long) = controller.dispatch(value)
}

/** ScrollingLogic: a packed Offset as a scroll delta. */
fun interface ScrollController {
    fun scaleFor(offset: Long): Float
}

/** ScrollScope. */
fun interface ScrollSession {
    fun scrollBy(pixels: Float): Float
}

/** The value scrolled so far by animateScrollBy. */
typealias ScrollHost = Ref.FloatRef

/** animateScrollBy's frame step: scrolls by the change since the last frame and counts what was consumed. */
class ScrollStepAction(private val host: ScrollHost, controller: ScrollController, private val session: ScrollSession, kind: Int) :
    (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        host.element += session.scrollBy(value - host.element)
    }
}

/** Mouse-wheel smooth scrolling: a wheel delta, the event channel, and the scrolling logic's steps. */
class SliderDragState(val isDragging: Boolean)
typealias SliderScope = ScrollSession
typealias TaskRunner = Channel<SliderDragState>

interface SliderAnimator {
    fun step(scope: SliderScope, delta: Float)
    fun isTargetChanged(event: Ref.ObjectRef<SliderDragState>, target: Ref.FloatRef, channel: TaskRunner): Boolean
    suspend fun wait(
        event: Ref.ObjectRef<SliderDragState>, target: Ref.FloatRef, channel: TaskRunner,
        state: Ref.ObjectRef<AnimationState<Float, AnimationVector1D>>, timeoutMillis: Long,
    ): Boolean
}

/** AnchoredDraggable: the state's offset, its anchors and the drag scope of its animateTo. */
class SliderOwner(val slider: AnchoredDraggableState)
class AnchoredDraggableState(val position: FloatValue)
class FloatValue(var floatValue: Float)
typealias SliderAnchor = Any?

fun interface SliderAnchors {
    fun positionOf(anchor: SliderAnchor): Float
}

fun interface AnchorDragScope {
    fun dragTo(newOffset: Float, lastKnownVelocity: Float)
}

/** HoverInteraction.Enter/Exit, FocusInteraction.Focus/Unfocus and DragInteraction.Start/Stop/Cancel. */
class HoverEnter : UserInteraction
class HoverExit(val enter: HoverEnter) : UserInteraction
class Focus : UserInteraction
class Unfocus(val focus: Focus) : UserInteraction
class DragStarted : UserInteraction
class DragStopped(val start: DragStarted) : UserInteraction
class DragCancelled(val start: DragStarted) : UserInteraction
typealias HoverStarted = HoverEnter
typealias HoverEnded = HoverExit
typealias FocusGained = Focus
typealias FocusLost = Unfocus
typealias SubD = HoverEnter
typealias SubE = HoverExit
typealias SubF = Focus
typealias SubG = Unfocus

/** DefaultDebugIndication's node: what it draws over the content; draws counts its invalidations. */
class AdState {
    var isPressed = false
    var isHovered = false
    var isFocused = false
    var draws = 0
}

/** A press-counting node's pressed flag and its invalidations; CounterHolder counts the presses held. */
class Flag {
    var value = false
    var draws = 0
}

class CounterHolder {
    var count = 0
}

/**
 * The node's draws count goes up, where Compose's invalidateDraw would schedule a redraw.
 */
fun invalidateNode(node: Flag) { node.draws++ }

object DrawInvalidator {
    @JvmStatic fun invalidate(node: AdState) { node.draws++ }
}

/** The legacy text field's input session: TextInputService, LegacyTextFieldState, TextFieldDelegate.onFocus/onBlur. */
interface InputHandler
class InputService { var session: InputState? = null }
class InputState(var hasFocus: Boolean = false) {
    var service: InputService? = null
    fun isActive() = hasFocus
}
class InputConfig(var value: Any?, val options: Any?) {
    fun currentValue() = value
}
object InputSessions {
    /**
     * The service and the state are only linked to each other, and value, handler and options are
     * ignored, where Compose's text field starts a platform input session with them.
     */
    @JvmStatic fun start(service: InputService, state: InputState, value: Any?, handler: InputHandler, options: Any?) {
        state.service = service
        service.session = state
    }

    @JvmStatic fun end(state: InputState) {
        state.service?.let { if (it.session === state) it.session = null }
        state.service = null
    }
}
