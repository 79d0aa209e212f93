// Stands in for Compose UI pointer input (PointerEventHandlerCoroutine, PointerEvent, PointerInputChange, the tap
// gesture helpers): events arrive by resuming the pending pointerAwaiter. Offset is the real ui-geometry class.
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

typealias Offset = androidx.compose.ui.geometry.Offset

enum class PointerEventPass { Initial, Main }

class PointerInputChange(val position: Long, val pressed: Boolean) {
    var isConsumed = false
    fun consume() { isConsumed = true }
}

class PointerEvent(val changes: List<PointerInputChange>)

class PointerTimeoutException(time: Long) : CancellationException("Timed out waiting for $time ms")

class PointerEventHandlerCoroutine {
    var pointerAwaiter: CancellableContinuation<PointerEvent>? = null

    suspend fun next(): PointerEvent = suspendCancellableCoroutine { pointerAwaiter = it }
    /**
     * pass is ignored here; Compose delivers an event to the awaiter only in the pass it named.
     */
    fun awaitPointerEvent(pass: PointerEventPass, continuation: Continuation<*>) = callSuspend(continuation) { next() }
}

object PointerEventChecks {
    @JvmStatic fun isReleased(event: PointerEvent) = event.changes.none { it.pressed }
}

object TapGestureDetector {
    @JvmStatic fun awaitFirstDown(scope: PointerEventHandlerCoroutine, continuation: Continuation<*>) = callSuspend(continuation) {
        var event: PointerEvent
        // Checks pressed only, where Compose waits for unconsumed changes that have just gone
        // down.
        do event = scope.next() while (!event.changes.all { it.pressed })
        event.changes[0]
    }

    /** The up change, or null when the press was consumed by someone else. */
    @JvmStatic fun waitForUpOrCancellation(scope: PointerEventHandlerCoroutine, pass: PointerEventPass, continuation: Continuation<*>) =
        callSuspend(continuation) {
            var event: PointerEvent
            do event = scope.next() while (event.changes.any { it.pressed && !it.isConsumed })
            event.changes[0].takeUnless { it.isConsumed }
        }
}

typealias FirstDownDetector = TapGestureDetector
