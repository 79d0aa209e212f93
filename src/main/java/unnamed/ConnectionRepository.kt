package unnamed

import com.dordebex.app.data.remote.dto.PanelUserDto
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The signed-in account's connection data: panel users and the account they belong to; messages for the
// connection screen.
class ConnectionRepository(
    apiService: ApiService,
    val accountStore: RemoteRepository,
    config: RemoteConfigClient,
    tokenProvider: TokenProvider,
    store: KeyValueStore,
    val panelApi: NetworkClient,
    private val profileRepository: ProfileRepository,
    proxySettings: ProxySettings,
    networkModule: NetworkModule,
    routeRepository: RouteRepository,
) {
    // Active panel records rank above disabled, limited or expired ones.
    fun priorityOf(user: PanelUserDto) = if (user.status == "active") 1 else 0

    fun usageOf(user: PanelUserDto) = user.usedTraffic

    val account = AccountRepository(apiService, panelApi, tokenProvider, store)

    val repairMessages = EventChannel()

    suspend fun showRepairMessage(message: String) = repairMessages.send(message)

    suspend fun isUsageBlocked() = suspendCoroutineUninterceptedOrReturn<Boolean> { profileRepository.isUsageBlocked(it) }
}
