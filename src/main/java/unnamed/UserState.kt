package unnamed

// Who uses the app: signed out, or signed in through the bot with the account's plan (status). Being signed in is
// being a PaidUserState, whatever the plan.
sealed class UserState

object LoggedOutState : UserState()

class PaidUserState(
    @JvmField val telegramId: Long,
    @JvmField val status: SubscriptionType,
    @JvmField val planName: String?,
    @JvmField val expiresAt: Long?,
) : UserState()
