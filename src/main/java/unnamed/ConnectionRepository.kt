package unnamed

import com.dordebex.app.data.remote.dto.PanelUserDto

// The signed-in account's connection data: panel users and the account they belong to.
class ConnectionRepository(
    apiService: ApiService,
    val accountStore: RemoteRepository,
    config: RemoteConfigClient,
    tokenProvider: TokenProvider,
    store: KeyValueStore,
    val panelApi: NetworkClient,
    profileRepository: ProfileRepository,
    proxySettings: ProxySettings,
    networkModule: NetworkModule,
    routeRepository: RouteRepository,
) {
    // Active panel records rank above disabled, limited or expired ones.
    fun priorityOf(user: PanelUserDto) = if (user.status == "active") 1 else 0

    fun usageOf(user: PanelUserDto) = user.usedTraffic
}
