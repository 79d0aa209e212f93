/*
 * Turns pointer input into callbacks, with the behaviour picked by kind. invoke builds a fresh
 * instance through create, which saves the first argument (the pointer handler scope) in scope,
 * and then runs that instance's invokeSuspend. stage records where a suspended run resumes. Kind 0
 * waits for the first down, consumes it, passes its position to callback as an Offset, then waits
 * on the Main pass for the release or cancellation and consumes the up change. Kind 1 never
 * finishes: for each event on the Initial pass it passes callback whether the pointer is still
 * pressed.
 */
package unnamed

/** Pointer input handler: kind 0 reports the position of a press, kind 1 reports the pressed state. */
class ClockSyncJob(
    val kind: Int,
    completion: Continuation<*>?,
    val callback: KeySelector,
) : RestrictedSuspendLambda(2, completion), SuspendFunction2 {

    /**
     * Resume point: 0 means not started, 1 means waiting for the first down or event, and 2 (kind
     * 0 only) means waiting for the release; any other value is reported as an illegal state.
     */
    var stage = 0
    /**
     * Holds the handler scope from create until the first step, and is stored again before each
     * suspension so the step after resuming can read it back.
     */
    var scope: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                (create(p2 as Continuation<*>, p1) as ClockSyncJob).invokeSuspend(Unit)
            }
            else -> {
                (create(p2 as Continuation<*>, p1) as ClockSyncJob).invokeSuspend(Unit)
                // Kind 1 only ends by suspending or throwing, so the caller always gets the
                // suspended marker.
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        return when (kind) {
            // Each invocation gets its own instance with the same kind and callback, so stage and
            // scope are never shared between runs.
            0 -> ClockSyncJob(0, completion, callback).also { it.scope = value }
            else -> ClockSyncJob(1, completion, callback).also { it.scope = value }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var current = result
        val callback = callback
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (kind == 0) {
            // Wait for the first down, report its position, then wait for the release.
            if (stage != 2) {
                val pointerScope: PointerEventHandlerCoroutine
                if (stage != 0) {
                    if (stage != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    pointerScope = scope as PointerEventHandlerCoroutine
                    ResultKt.throwOnFailure(current)
                } else {
                    ResultKt.throwOnFailure(current)
                    pointerScope = scope as PointerEventHandlerCoroutine
                    scope = pointerScope
                    stage = 1
                    // If awaitFirstDown returns a change without suspending, the code continues
                    // straight on; otherwise the resumed run takes the stage 1 branch with the
                    // change as its result.
                    current = FirstDownDetector.awaitFirstDown(pointerScope, this)
                    if (current === suspended) {
                        return suspended
                    }
                }
                val down = current as PointerInputChange
                // The down is consumed before the callback runs, so other handlers see it as
                // already handled.
                down.consume()
                val position = down.position
                callback.invoke(Offset(position))
                // The scope is cleared before the release wait because the stage 2 branch does not
                // read it.
                scope = null
                stage = 2
                current = TapGestureDetector.waitForUpOrCancellation(pointerScope, PointerEventPass.Main, this)
                if (current === suspended) {
                    return suspended
                }
            } else {
                ResultKt.throwOnFailure(current)
            }
            // A null result means the gesture was cancelled instead of released, and then nothing
            // is consumed.
            val up = current as PointerInputChange?
            up?.consume()
            return Unit
        } else {
            // Report the pressed state for every pointer event until cancelled.
            val pointerScope: PointerEventHandlerCoroutine
            if (stage != 0) {
                if (stage != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                pointerScope = scope as PointerEventHandlerCoroutine
                ResultKt.throwOnFailure(current)
            } else {
                ResultKt.throwOnFailure(current)
                pointerScope = scope as PointerEventHandlerCoroutine
                scope = pointerScope
                stage = 1
                current = pointerScope.awaitPointerEvent(PointerEventPass.Initial, this)
                if (current === suspended) {
                    return suspended
                }
            }
            do {
                // The callback gets true while any pointer in the event is still pressed and false
                // once it is released.
                callback.invoke(!PointerEventChecks.isReleased(current as PointerEvent))
                scope = pointerScope
                stage = 1
                current = pointerScope.awaitPointerEvent(PointerEventPass.Initial, this)
            } while (current !== suspended)
            return suspended
        }
    }
}
