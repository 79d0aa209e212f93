package unnamed

import androidx.lifecycle.ViewModel

// The server list's ViewModel; its screen's issue fills it.
class RouteTask(
    val routeRepository: RouteRepository,
    val connectionRepository: ConnectionRepository,
    val config: RemoteConfigClient,
    val ranker: RecordRanker,
) : ViewModel()
