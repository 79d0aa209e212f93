package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel

// The account, devices and pairing ViewModel; its screen's issue fills it.
class SyncWorker(
    val context: Context,
    val connectionRepository: ConnectionRepository,
    val routeRepository: RouteRepository,
    val connectionManager: ConnectionManager,
    val client: NetworkClient,
    val config: RemoteConfigClient,
    val api: ApiService,
    val deepLinkBus: MainDispatcher,
    val serverRepository: ServerRepository,
) : ViewModel()
