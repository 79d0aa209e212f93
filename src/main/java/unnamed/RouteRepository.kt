package unnamed

import java.util.concurrent.atomic.AtomicLong

// The server routes: panel nodes from the backend and their metadata. requestCounter numbers the refreshes,
// so a late one can tell it is stale.
class RouteRepository(
    sessionDao: Any?, // the session DAO (joins with the database)
    val apiService: ApiService,
    config: RemoteConfigClient,
    val client: NetworkClient,
    proxySettings: ProxySettings,
) {
    val requestCounter = AtomicLong()
    val dispatcherHolder = NodeStore()
    val configSourceTwo get() = dispatcherHolder
}
