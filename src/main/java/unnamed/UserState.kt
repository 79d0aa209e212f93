/*
 * Turns the account the server returns into the app's UserState; toUserState decides between
 * signed out and signed in, and picks the plan and its expiry.
 */
package unnamed

import com.dordebex.app.data.remote.dto.AccountDto

// Who uses the app: signed out, or signed in through the bot with the account's plan (status). Being signed in is
// being a PaidUserState, whatever the plan; an account without a Telegram id (the anonymous trial session) is signed out.
sealed class UserState

object LoggedOutState : UserState()

class PaidUserState(
    @JvmField val telegramId: Long,
    @JvmField val status: SubscriptionType,
    @JvmField val planName: String?,
    @JvmField val expiresAt: Long?,
) : UserState()

fun AccountDto?.toUserState(): UserState {
    if (this?.telegramId == null) return LoggedOutState
    /**
     * The plan string must equal an entry's name exactly; a null plan, or one that names no entry,
     * falls back to FREE_TRIAL.
     */
    val type = SubscriptionType.entries.firstOrNull { it.name == plan } ?: SubscriptionType.FREE_TRIAL
    /**
     * A free trial never turns EXPIRED, nor does a plan with no expiresAt. A paid plan whose
     * expiresAt is 1000 ms in the past becomes EXPIRED but keeps its planName and expiresAt.
     */
    val expired = type != SubscriptionType.FREE_TRIAL && expiresAt != null && expiresAt < System.currentTimeMillis()
    return PaidUserState(telegramId, if (expired) SubscriptionType.EXPIRED else type, planName, expiresAt)
}

suspend fun ConnectionRepository.fetchUserState() = account.fetchUserState()
