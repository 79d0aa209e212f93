package unnamed

import com.dordebex.app.data.remote.dto.AccountDto

// The account as the screens see it: signed out (no session), or signed in with its plan.
sealed class UserState
object LoggedOutState : UserState()
data class PaidUserState(@JvmField val planName: String?, @JvmField val expiresAt: Long?, @JvmField val status: SubscriptionType) : UserState()

// The order is read by ordinal: free, the two paid kinds, expired.
enum class SubscriptionType { FREE_TRIAL, PAID, ADMIN, EXPIRED }

fun AccountDto?.toUserState(): UserState {
    if (this == null) return LoggedOutState
    val type = SubscriptionType.entries.firstOrNull { it.name == plan } ?: SubscriptionType.FREE_TRIAL
    val expired = type != SubscriptionType.FREE_TRIAL && expiresAt != null && expiresAt < System.currentTimeMillis()
    return PaidUserState(null, expiresAt, if (expired) SubscriptionType.EXPIRED else type)
}

suspend fun ConnectionRepository.fetchUserState() = accountStore.current().toUserState()
