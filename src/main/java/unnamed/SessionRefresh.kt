/*
 * Refreshes the session at most once every five seconds, but only when no cached value exists; a
 * cache that is present is cleared instead. When the session is neither connected nor connecting,
 * it also fetches profiles and applies them.
 */
package unnamed

class SessionRefresh(
    private val session: SessionRepository,
) {
    suspend fun invoke() {
        val cachePresent = session.cache.load() != null

        if (cachePresent) {
            session.clearCache()
            return
        }

        val now = System.currentTimeMillis()

        // At most one refresh every five seconds.
        if (now - session.lastRefresh < 5000L) {
            return
        }

        // The timestamp is set before the request, so a refresh that throws still counts against
        // the window.
        session.lastRefresh = now

        val connected = session.connection.state.value is ConnectedState ||
            session.connection.state.value is ConnectingState ||
            session.flag.value

        // Flag true counts as connected, so refresh gets false and no profiles are fetched.
        session.request.refresh(!connected)

        if (connected) {
            return
        }

        // A failed fetch applies an empty list.
        val profiles = session.configSource.fetch(probe = false).getOrNull() ?: emptyList()

        session.apply(profiles, connectedProbe = false)
    }
}
