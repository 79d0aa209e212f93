/*
 * Runs a VPN connection attempt and refreshes node metadata from the panel. runConnection keeps
 * the manager's flags and mutex matched on both success and failure. refreshNodeMetadata builds a
 * country map and a set of unavailable addresses, merges them with the source list, and saves the
 * nodes only if the request and account are still current.
 */
package unnamed

import android.util.Log
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import kotlin.coroutines.coroutineContext

suspend fun runConnection(
    manager: VpnConnectionManager,
    serverConfig: ServerConfig,
    params: ConnectionParams,
    timeoutMillis: Long
) {
    val scope = CoroutineScopeFactory.forContext(coroutineContext)
    // Set before the launch and cleared on both exit paths, where active is also reset, so a
    // failed or cancelled attempt leaves the same flags as a finished one.
    manager.connecting = true
    try {
        manager.taskRunner.run(
            Dispatcher.Default,
            ConnectionLaunchBlock(serverConfig, manager, params, timeoutMillis, scope, null)
        )
        manager.mutex.lock()
    } catch (e: Throwable) {
        manager.connecting = false
        // Only a cancellation is handed on as the cause
        manager.mutex.unlock((e as? CancellationException))
        manager.active = false
        throw e
    }
    manager.connecting = false
    manager.mutex.unlock(null)
    manager.active = false
}

suspend fun refreshNodeMetadata(
    repository: RouteRepository,
    requestId: Long,
    accountId: String,
    sourceList: List<Any>
) {
    try {
        val response = repository.client.fetchPanelNodes().response
        // When two entries share an address, the later entry's country code wins.
        val countryByAddress = response.associate { it.address to it.countryCode }
        // A node counts as unavailable if it is disabled or not connected.
        val unavailableAddresses = response.filter { it.isDisabled || !it.isConnected }
            .map { it.address }
            .toSet()
        val nodes = awaitBlock(
            NodeMetadataLambda(sourceList, repository, countryByAddress, unavailableAddresses, null, 11)
        )
        val account = repository.apiService.fetchAccount()
        val currentAccountId = account?.accountId
        // Drop the result if a newer refresh started or the account changed
        if (repository.requestCounter.get() != requestId) return
        if (!isSameAccount(currentAccountId, accountId)) return
        val nodeStore = repository.dispatcherHolder
        // Saving runs before the country fetch, so the fetch starts only after the nodes are
        // stored.
        runWithContext(nodeStore.dispatcher, SaveNodesLambda(nodeStore, nodes, null, 10))
        val configTwo = repository.configSourceTwo
        runInContext(executionContextOf(configTwo.store), FetchCountryLambda(configTwo, accountId, null, 3))
    } catch (e: Exception) {
        // A cancellation goes on to the caller.
        if (e is CancellationException) throw e
        // The three specific network exceptions are subclasses of IOException, so they must be
        // checked before the IO case. For example, an HttpException with code 503 gives
        // "HTTP_503".
        val errorType = when (e) {
            is HttpException -> "HTTP_${e.code}"
            is UnknownHostException -> "DNS"
            is SocketTimeoutException -> "TIMEOUT"
            is SSLException -> "TLS"
            is IOException -> "IO"
            else -> "OTHER"
        }
        // Only the category is logged, never the exception message, and a failure is not
        // rethrown, so the caller sees a normal return.
        Log.w("VpnRepository", "Node metadata refresh failed: $errorType")
    }
}
