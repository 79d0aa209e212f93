package unnamed

import androidx.lifecycle.ViewModel

// The pairing and login ViewModel; its screen's issue fills it.
class TrafficTask(
    val connectionRepository: ConnectionRepository,
    val routeRepository: RouteRepository,
    val config: RemoteConfigClient,
    val deepLinkBus: MainDispatcher,
) : ViewModel()
