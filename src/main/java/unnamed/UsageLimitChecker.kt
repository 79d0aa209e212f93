/*
 * Checks the usage of one connection session once a second until that session stops being current
 * or a limit stops it. It first asks the ConnectionManager whether usage is unlimited. Each tick
 * then waits one second, checks that the manager is still connected with a generation equal to
 * limit, updates elapsedSeconds from connectedAtMillis and runs a UsageTick on the background
 * dispatcher. On every 60th tick it checks whether usage is blocked, loads the account, and syncs
 * usage when the account has an id. Sessions without unlimited usage also fetch their usage status
 * on every tick. A blocked or exhausted result calls notify with a message, maxCount and limit,
 * and then the block ends. state stores the resume point, and the fields keep the local values
 * across suspensions.
 */
package unnamed

import com.dordebex.app.R
import kotlinx.coroutines.CoroutineScope

/** Usage checker (checks limits) */
class UsageLimitChecker(
    val owner: ConnectionManager,
    val limit: Int,
    val maxCount: Int,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion), SuspendFunction2 {

    /**
     * Resume point: 0 is the start, 1 is after isUnlimited, 2 after the delay, 3 after the tick, 4
     * after the blocked check, 5 and 9 after notify, 6 after the account load, 7 after the sync,
     * and 8 after the usage fetch.
     */
    var state = 0
    var scope: Any? = null
    /**
     * Despite its name, this holds the unlimited flag across suspensions; each resume branch
     * copies it back into unlimited.
     */
    var blocked = false
    /**
     * Holds the tick counter across suspensions, restored into ticks on every resume from state 2
     * onward.
     */
    var count = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<*>, p1) as UsageLimitChecker).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        return UsageLimitChecker(owner, limit, maxCount, completion).also { it.scope = value }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val mgr = owner
        val ctx = mgr.context
        val profiles = mgr.profileRepository
        // The scope is read again on every entry and written back before each suspension, except
        // before notify, where it is cleared.
        val scope = this.scope as CoroutineScope?
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var unlimited = false
        var ticks = 0
        // step picks the part of the loop to run next; each resume branch sets it to the step that
        // follows the finished call.
        var step = 0
        var blockedResult: Any? = null
        var failure: Throwable? = null
        var account: Any? = null
        var usageStatus: Any? = null

        when (state) {
            0 -> {
                ResultKt.throwOnFailure(result)
                this.scope = scope
                state = 1
                // This answer is fixed for the whole session and decides whether quota checks run
                // on every tick.
                val checked = ConnectionManager.isUnlimited(mgr, this)
                if (checked === suspended) {
                    return suspended
                }
                unlimited = checked as Boolean
                ticks = 0
                step = 0
            }
            1 -> {
                ResultKt.throwOnFailure(result)
                unlimited = result as Boolean
                ticks = 0
                step = 0
            }
            2 -> {
                ticks = count
                unlimited = blocked
                ResultKt.throwOnFailure(result)
                step = 1
            }
            3 -> {
                ticks = count
                unlimited = blocked
                ResultKt.throwOnFailure(result)
                step = 2
            }
            4 -> {
                ticks = count
                unlimited = blocked
                // A failed blocked check is caught here and sent to step 4, where it counts as not
                // blocked, so it does not end the session.
                try {
                    ResultKt.throwOnFailure(result)
                    blockedResult = result
                    step = 3
                } catch (e: Throwable) {
                    failure = e
                    step = 4
                }
            }
            // Both notify resumes are final, because the session ends after a notification.
            5, 9 -> {
                ResultKt.throwOnFailure(result)
                return Unit
            }
            6 -> {
                ticks = count
                unlimited = blocked
                ResultKt.throwOnFailure(result)
                account = result
                step = 5
            }
            7 -> {
                ticks = count
                unlimited = blocked
                try {
                    ResultKt.throwOnFailure(result)
                } catch (ignored: Throwable) {
                    // A failed usage sync is ignored.
                }
                step = 6
            }
            8 -> {
                ticks = count
                unlimited = blocked
                ResultKt.throwOnFailure(result)
                usageStatus = result
                step = 7
            }
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        while (true) {
            when (step) {
                // One tick per second while this session is still the current one.
                0 -> {
                    // Once mgr.generation no longer equals limit, the loop ends quietly, without
                    // notifying.
                    if (limit != mgr.generation) {
                        return Unit
                    }
                    this.scope = scope
                    blocked = unlimited
                    count = ticks
                    state = 2
                    if (DelayKt.delay(1000L, this) === suspended) {
                        return suspended
                    }
                    step = 1
                }
                1 -> {
                    // After the delay, both the connected state and the generation are checked
                    // again, since either may have changed while waiting.
                    if (!(mgr.state.value is ConnectedState && limit == mgr.generation)) {
                        return Unit
                    }
                    // Integer division rounds the time down: if the connection started 90,500 ms
                    // ago, elapsedSeconds becomes 90.
                    val elapsed = (System.currentTimeMillis() - mgr.connectedAtMillis) / 1000L
                    mgr.elapsedSeconds.updateState(null, elapsed)
                    this.scope = scope
                    blocked = unlimited
                    count = ticks
                    state = 3
                    // The tick's result is not used; only whether it suspended matters.
                    var ticked = BuildersKt.withContext(BackgroundDispatcher.INSTANCE, UsageTick(mgr, 1L, null), this)
                    if (ticked !== suspended) {
                        ticked = Unit
                    }
                    if (ticked === suspended) {
                        return suspended
                    }
                    step = 2
                }
                // Every 60 ticks the blocked state and the account are checked.
                2 -> {
                    // The counter is incremented first: at 59 it becomes 60, resets to 0 and
                    // starts the check, so the check runs on every 60th tick and the count starts
                    // over.
                    if (++ticks >= 60) {
                        ticks = 0
                        try {
                            this.scope = scope
                            blocked = unlimited
                            count = ticks
                            state = 4
                            blockedResult = profiles.isUsageBlocked(this)
                            if (blockedResult === suspended) {
                                return suspended
                            }
                            step = 3
                        } catch (e: Throwable) {
                            failure = e
                            step = 4
                        }
                    } else {
                        step = 6
                    }
                }
                3, 4 -> {
                    // A result that is not a Boolean is turned into a failure and, like a failed
                    // call, counts as not blocked.
                    var blockedValue: Any? = if (step == 3) {
                        try {
                            blockedResult as Boolean
                        } catch (e: Throwable) {
                            ResultFailure(e)
                        }
                    } else {
                        ResultFailure(failure)
                    }
                    // A failed check counts as not blocked.
                    if (blockedValue is ResultFailure) {
                        blockedValue = false
                    }
                    if (blockedValue as Boolean) {
                        // notify gets the localized message together with maxCount and limit, and
                        // the session ends after it returns.
                        val message = ctx.getString(R.string.error_usage_blocked)
                        this.scope = null
                        blocked = unlimited
                        count = ticks
                        state = 5
                        if (mgr.notify(message, maxCount, limit, this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    this.scope = scope
                    blocked = unlimited
                    count = ticks
                    state = 6
                    // This runs after each blocked check that is not blocked, so the account is
                    // loaded once every 60 ticks.
                    account = mgr.accountRepository.getAccount(this)
                    if (account === suspended) {
                        return suspended
                    }
                    step = 5
                }
                5 -> {
                    val current = account as Account?
                    if (current?.id != null) {
                        try {
                            this.scope = scope
                            blocked = unlimited
                            count = ticks
                            state = 7
                            if (profiles.syncUsage(this) === suspended) {
                                return suspended
                            }
                        } catch (ignored: Throwable) {
                            // A failed usage sync is ignored.
                        }
                    }
                    step = 6
                }
                // Without unlimited usage the remaining quota is checked every tick.
                6 -> {
                    if (!unlimited) {
                        this.scope = scope
                        blocked = unlimited
                        count = ticks
                        state = 8
                        usageStatus = mgr.usageRepository.fetchUsage(this)
                        if (usageStatus === suspended) {
                            return suspended
                        }
                        step = 7
                    } else {
                        // Unlimited sessions go straight back to the one-second delay.
                        step = 0
                    }
                }
                else -> {
                    // An exhausted limit sends its own message through notify and ends the
                    // session; otherwise the loop starts the next tick.
                    if ((usageStatus as UsageStatus).isLimitExhausted()) {
                        val message = ctx.getString(R.string.error_limit_exhausted)
                        this.scope = null
                        blocked = unlimited
                        count = ticks
                        state = 9
                        if (mgr.notify(message, maxCount, limit, this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    step = 0
                }
            }
        }
    }
}
