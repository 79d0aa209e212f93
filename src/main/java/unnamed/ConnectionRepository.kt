package unnamed

import com.dordebex.app.data.remote.dto.PanelUserDto
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
    private val proxySettings: ProxySettings,
    networkModule: NetworkModule,
    routeRepository: RouteRepository,
) {
    // Active panel records rank above disabled, limited or expired ones.
    fun priorityOf(user: PanelUserDto) = if (user.status == "active") 1 else 0

    fun usageOf(user: PanelUserDto) = user.usedTraffic

    val account = AccountRepository(apiService, panelApi, tokenProvider, store)

    val repairMessages = EventChannel()

    suspend fun showRepairMessage(message: String) = repairMessages.send(message)

    // The subscription profile of the account's panel user (its routes' key), from the backend's subscription
    // routes (the primary, or its fallback); null without an account or when both fail.
    suspend fun subscriptionProfile(): ProfileResult? {
        val panelId = accountStore.current()?.panelId ?: return null
        val user = runCatching { PanelUserSelector(this, panelId).invoke() }.getOrNull()
        val endpoint = backendUrl("https://api.vpn-backend.example/")
        return withContext(Dispatchers.IO) { ProfileFetchCoroutine(proxySettings, user?.id?.toString(), endpoint, 0).invoke(this) } as ProfileResult?
    }

    suspend fun isUsageBlocked() = suspendCoroutineUninterceptedOrReturn<Boolean> { profileRepository.isUsageBlocked(it) }
}
