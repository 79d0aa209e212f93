/*
 * Builds the app's HTTP stack in field initializers, which run in declaration order. The
 * BackendServer starts, and its URL becomes dordebex.backend.url before any client exists. The
 * repositories then share one ApiService, TokenProvider and NetworkModule.
 */
package unnamed

import com.dordebex.app.data.local.AppDatabase
import com.google.gson.Gson
import org.robolectric.RuntimeEnvironment

// The backend stand-in on a free loopback port, the app pointed at it, and the network graph built as
// ServiceFactory builds it. Stopping it points the app back where it pointed before.
class TestBackend {
    private val previous = System.getProperty("dordebex.backend.url")
    val server = BackendServer()
    val url = server.start().also { System.setProperty("dordebex.backend.url", it) }
    val context = RuntimeEnvironment.getApplication()
    /**
     * install() comes first, so the container makes its database key in an empty store.
     */
    val database = AndroidKeyStore.install().let { DependencyContainer(AppModule(context)).appDatabaseProvider.get() as AppDatabase }
    val store = KeyValueStore(context, database.serverDao())
    val config = RemoteConfigClient(context)
    val botApi = service(BotApi::class.java, null)
    val apiService = ApiService(botApi, store)
    val tokens = TokenProvider(config, apiService, store)
    val networkModule = NetworkModule(botApi, apiService, RemoteRepository(apiService), tokens)
    /**
     * Made with networkModule, so unlike botApi its calls carry the TunnelInterceptor and the
     * SessionAuthenticator.
     */
    val networkClient = service(NetworkClient::class.java, networkModule)
    val proxySettings = ProxySettings(store, tokens)
    val routes = RouteRepository(database.sessionDao(), apiService, config, networkClient, proxySettings)
    val connections = ConnectionRepository(
        apiService, RemoteRepository(apiService), config, tokens, store, networkClient, ProfileRepository(database.trafficDao(), apiService), proxySettings, networkModule, routes,
    )

    fun <T> service(type: Class<T>, session: NetworkModule?): T {
        val builder = OkHttpBuilder()
        builder.interceptors += RetryInterceptor(3)
        builder.interceptors += InterceptorHolder.REQUEST
        if (session != null) {
            builder.interceptors += TunnelInterceptor(session)
            builder.authenticator = SessionAuthenticator(session)
        }
        val retrofit = RetrofitBuilder(8).baseUrl("https://api.vpn-backend.example/").addConverter(GsonConverter(Gson()))
        retrofit.client = HttpClientFactory(builder)
        return retrofit.build().create(type)
    }

    /**
     * ensureSession runs only for its effect before fetchAccount. The two !! throw
     * NullPointerException if the account or its id is null.
     */
    suspend fun accountId() = networkModule.ensureSession().let { apiService.fetchAccount()!!.accountId!! }

    fun stop() {
        server.stop()
        System.setProperty("dordebex.backend.url", previous)
    }
}
