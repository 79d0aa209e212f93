/*
 * Runs a suspend block in one of two modes, fixed by which constructor built it. Mode 0 keeps an
 * Animatable and reads delayMillis as a packed offset, then animates to it with the default offset
 * spec. Mode 1 keeps a pointer handler, waits in total for delayMillis in two delays, and then
 * fails that handler's pending pointer wait with a PointerTimeoutException. stage records where a
 * suspended run resumes.
 */
package unnamed

/** Mode 0 animates to a packed offset; mode 1 fails a pending pointer wait after a timeout. */
class DelayedSyncTask : SuspendLambda, SuspendFunction2 {

    /**
     * 0 for the animation constructor and 1 for the timeout constructor; create uses it to rebuild
     * the same kind of task.
     */
    val mode: Int
    /**
     * An Animatable in mode 0 and a PointerEventHandlerCoroutine in mode 1.
     */
    val target: Any?
    val delayMillis: Long
    /**
     * Resume point: mode 0 uses 0 and 1, mode 1 uses 0, 1 and 2; any other value is reported as an
     * illegal state.
     */
    var stage = 0

    constructor(animatable: Animatable, delayMillis: Long, completion: Continuation<*>?) : super(2, completion) {
        mode = 0
        target = animatable
        this.delayMillis = delayMillis
    }

    constructor(delayMillis: Long, handler: PointerEventHandlerCoroutine, completion: Continuation<*>?) : super(2, completion) {
        mode = 1
        this.delayMillis = delayMillis
        target = handler
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // create ignores its value argument, so the first argument to invoke has no effect.
        return (create(p2 as Continuation<*>, p1) as DelayedSyncTask).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        return when (mode) {
            0 -> DelayedSyncTask(target as Animatable, delayMillis, completion)
            else -> DelayedSyncTask(delayMillis, target as PointerEventHandlerCoroutine, completion)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (mode) {
            0 -> {
                when (stage) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val animatable = target as Animatable
                        // In this mode the long value holds a packed offset.
                        val offset = Offset(delayMillis)
                        val spec = OffsetAnimations.defaultSpec
                        // stage is set before the call, so an animation that suspends resumes into
                        // the branch that only checks the result.
                        stage = 1
                        if (Animatable.animateTo(animatable, offset, spec, null, this, 12) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            else -> {
                if (stage != 2) {
                    if (stage != 0) {
                        if (stage != 1) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultKt.throwOnFailure(result)
                    } else {
                        ResultKt.throwOnFailure(result)
                        stage = 1
                        // The wait is split into two parts: with delayMillis 500 the task waits
                        // 492 ms and then 8 ms before it fails the waiter.
                        if (DelayKt.delay(delayMillis - 8L, this) === suspended) {
                            return suspended
                        }
                    }
                    // At stage 2, a resumed run skips both delays and goes straight to failing the
                    // waiter.
                    stage = 2
                    if (DelayKt.delay(8L, this) === suspended) {
                        return suspended
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                }
                val awaiter = (target as PointerEventHandlerCoroutine).pointerAwaiter
                // If no pointer wait is pending when the time runs out, the task ends without
                // doing anything.
                if (awaiter != null) {
                    // Resuming with a failure makes the suspended wait throw
                    // PointerTimeoutException, which carries the timeout that was set.
                    awaiter.resumeWith(ResultFailure(PointerTimeoutException(delayMillis)))
                }
                return Unit
            }
        }
    }
}
