/*
 * Polls until the fetched session validates or a deadline passes, expiring it once it is older
 * than 30 minutes. A two-minute phase checks first and then waits up to 3 s for the VPN state; a
 * ten-minute phase waits up to 30 s and then checks.
 */
package unnamed

import kotlinx.coroutines.withTimeoutOrNull

class SessionExpiryJob(
    private val session: SessionRepository,
) {
    suspend operator fun invoke() {
        val current = session.configClient.fetchSessionInfo() ?: return

        // 1800000 ms is 30 minutes after creation.
        val sessionExpiry = current.createdAt + 1800000L
        val now = System.currentTimeMillis()

        if (now > sessionExpiry) {
            session.expire()
            return
        }

        // Deadlines are capped at expiry: a session created 29 minutes ago gets only about one
        // minute of polling.
        val minutes = minOf(now + 2 * 60 * 1000L, sessionExpiry)

        while (true) {
            if (System.currentTimeMillis() > minutes) {
                break
            }

            session.saveEntry()

            val userResult = session.connections.fetchUserState()

            if (session.isValid(current, userResult)) {
                session.onValidated()
                return
            }

            withTimeoutOrNull(3_000L) {
                session.pollVpnState()
            }
        }

        val minutesonline = minOf(now + 10 * 60 * 1000L, sessionExpiry)

        while (true) {
            if (System.currentTimeMillis() > minutesonline) {
                break
            }

            withTimeoutOrNull(30_000L) {
                session.pollVpnState()
            }

            session.saveEntry()

            val userResult = session.connections.fetchUserState()

            if (session.isValid(current, userResult)) {
                session.onValidated()
                return
            }
        }

        // Without validation, the session is expired only if the 30-minute limit has passed by
        // now.
        if (System.currentTimeMillis() > sessionExpiry) {
            session.expire()
        }
    }
}
