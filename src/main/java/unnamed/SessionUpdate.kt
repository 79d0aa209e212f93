/*
 * Holds the values compared before a reconnect, and the account's access state: granted, or
 * restricted with one of two reasons.
 */
package unnamed

// What the reconnect-on-change collector (ContinuationHandler case 4) compares: the server and its settings.
data class SessionUpdate(val server: Server?, val config: Any?, val options: Any?, val revision: Long = 0L)

// Whether the account may connect: restricted when its plan has expired or its usage is blocked.
sealed class AccessState
/**
 * A single shared instance, since granting carries no data.
 */
object AccessGranted : AccessState()
data class AccessRestricted(val reason: AccessReason) : AccessState()

enum class AccessReason { EXPIRED, BLOCKED }
