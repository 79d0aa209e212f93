/*
 * Serves servers from the local table or from the backend. After each successful backend fetch it
 * starts a node metadata refresh numbered by the next counter value.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong

// The server routes: the servers from the backend, kept in the servers table, and the panel nodes' metadata.
// requestCounter numbers the metadata refreshes, so a late one can tell it is stale.
class RouteRepository(
    private val servers: ServerDao,
    val apiService: ApiService,
    config: RemoteConfigClient,
    val client: NetworkClient,
    proxySettings: ProxySettings,
) {
    val requestCounter = AtomicLong()
    /**
     * Built over the same servers table, so its metadata saves rewrite the rows that fetchServers
     * returns.
     */
    val dispatcherHolder = NodeStore(servers)
    val configSourceTwo get() = dispatcherHolder

    // A refresh asks the backend and stores its list, then the panel's node metadata for the signed-in account;
    // otherwise, or when the backend fails, the stored list serves.
    suspend fun fetchServers(refresh: Boolean): Result<List<Candidate>> {
        val stored = servers.getServers()
        // An empty table forces a fetch even when refresh is false.
        if (!refresh && stored.isNotEmpty()) return Result.success(stored)
        return runCatching {
            val fetched = client.fetchServers().also(servers::replaceServers)
            // With no signed-in account or no account id, the metadata step is skipped; otherwise
            // each refresh takes the next number, such as 7 after 6.
            apiService.fetchAccount()?.accountId?.let { refreshNodeMetadata(this, requestCounter.incrementAndGet(), it, fetched.map(Candidate::address)) }
            // Returns the table as stored after the metadata step, not the fetched list itself.
            servers.getServers()
        }.recoverCatching { if (stored.isEmpty()) throw it else stored }
    }

    // An unreachable server's row is fetched again with the list.
    suspend fun refreshServer(server: Candidate) = fetchServers(true)
}
