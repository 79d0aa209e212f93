/*
 * Coordinates the main screen: it publishes connection, account, server and purchase state as
 * flows and runs the connect, refresh and payment jobs on viewModelScope. Servers come in through
 * fetch and apply, which set the list H and the chosen server G; each change of G feeds the
 * reconnect handler, and connect takes G as its target. refresh puts the account's quota into u,
 * which A combines with live usage, and the block flag into B, which accessState combines with the
 * user state. A purchase records a pending payment in preferences and starts SessionExpiryJob;
 * onValidated clears that record and raises J.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordebex.app.R
import com.dordebex.app.data.remote.dto.PurchasePlansDto
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// The main screen's ViewModel. The screen reads its flows under short names: z connection state, A traffic
// meter, I account, G chosen server, H servers, B blocked, C appeal dialog shown, m rouble-to-dollar rate, o plans,
// q plans loading, s plans loaded, u plan quota, w connect error, y connect pending, J payment confirmed,
// K update required.
class SessionRepository(
    val connectionManager: ConnectionManager,
    val routeRepository: RouteRepository,
    val connectionRepository: ConnectionRepository,
    val config: RemoteConfigClient,
    val exchangeRates: ExchangeRateRepository,
    val purchases: PurchaseRepository,
    val serverRepository: ServerRepository,
    val ranker: RecordRanker,
    val deepLinkBus: MainDispatcher,
    val bootHelper: BootReceiverHelper,
    val context: Context,
) : sh3() {
    @JvmField val z = connectionManager.state
    @JvmField val I = connectionRepository.account.userState
    @JvmField val u = MutableStateFlow<TrafficQuota?>(null)
    /**
     * Pairs the account's traffic limit with live usage, and the limit reads 0 until a quota is
     * known. It starts eagerly, so it holds a value before the screen collects.
     */
    @JvmField val A: StateFlow<TrafficQuotaState> = combine(u, connectionManager.usage) { q, used -> TrafficQuotaState(q?.trafficBytes ?: 0L, used.total) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, TrafficQuotaState(0L, 0L))
    @JvmField val G = MutableStateFlow<Candidate?>(null)
    @JvmField val H = MutableStateFlow<List<Candidate>>(emptyList())
    @JvmField val B = MutableStateFlow(false)
    @JvmField val C = MutableStateFlow(false)
    @JvmField val m = MutableStateFlow<Double?>(null)
    @JvmField val o = MutableStateFlow<PurchasePlansDto?>(null)
    @JvmField val q = MutableStateFlow(false)
    @JvmField val s = MutableStateFlow(false)
    @JvmField val w = MutableStateFlow<String?>(null)
    @JvmField val J = MutableStateFlow(false)
    @JvmField val K = MutableStateFlow(false)

    // A connect in progress: set until the request ends (targetLabel names it); pending is its job.
    val stateFlow = MutableStateFlow(false)
    @JvmField val y = stateFlow
    val flag get() = stateFlow
    /**
     * Raised once per connect, and each connect passes its own number on when it ends, so a later
     * connect's number always differs from an earlier one's.
     */
    var targetLabel = 0
    /**
     * Kept so that disconnect can cancel a connect still in flight.
     */
    var pending: Job? = null

    // The names the refresh, expiry and plan jobs use for the pieces they work on.
    val connection get() = connectionManager
    val configSource get() = this
    val configClient get() = config
    val connections get() = connectionRepository
    val request get() = this
    val api get() = this
    var lastRefresh = 0L

    // The names the reconnect-on-change collector (ContinuationHandler case 4) uses.
    val connectionState get() = z
    val servers get() = routeRepository
    val serverDetails get() = this
    /**
     * Expiry wins over the block: an expired paid plan reads EXPIRED even when B is set too.
     */
    val accessState: StateFlow<AccessState> = combine(I, B) { user, blocked ->
        when {
            user is PaidUserState && user.status == SubscriptionType.EXPIRED -> AccessRestricted(AccessReason.EXPIRED)
            blocked -> AccessRestricted(AccessReason.BLOCKED)
            else -> AccessGranted
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, AccessGranted)
    val autoReconnect = MutableStateFlow(false)

    // A server's fresh row replaces its row in the list and, when chosen, the chosen server.
    fun update(details: Any?) {
        val row = details as? Candidate ?: return
        // Rows match by sameAs rather than equality, so a row with changed fields still replaces
        // its older copy.
        H.value = H.value.map { if (it.sameAs(row)) row else it }
        if (G.value?.sameAs(row) == true) G.value = row
    }

    // Set while an activity of ours is in front of the screen (VPN consent, payment): the resume after it
    // only clears the mark instead of refreshing.
    val cache = Cache()
    class Cache { @Volatile var value: Any? = null; suspend fun load() = value }
    fun clearCache() { cache.value = null }

    init {
        // An update is required only when the backend's minimum version is strictly above the
        // installed one.
        viewModelScope.launch { K.value = config.fetchMinVersion() > context.installedVersion() }
        // The chosen server, its row standing for its settings: a change while connected reconnects to it (case 4).
        val onChange = ContinuationHandler(4, Holder(), this)
        // StateFlow skips equal consecutive values, so each distinct choice, null included,
        // reaches the handler once.
        viewModelScope.launch { G.collect { onChange.emit(SessionUpdate(it, it, null)) } }
        // The app filter screen's empty-whitelist warning (case 5).
        viewModelScope.launch {
            // Only non-null edits are passed on, so the warning keeps its last value until the
            // screen's filter is first set.
            FlowOperator(6, serverRepository.editedFilter.filterNotNull().asProducer(), this@SessionRepository).asFlow()
                .collect { serverRepository.filterWarning.value = it as String? }
        }
        // The connection layer's messages (an emptied app filter...) show in place of the status line.
        viewModelScope.launch { connectionRepository.repairMessages.collect { w.value = it as String } }
    }

    fun onResume() { viewModelScope.launch { SessionRefresh(this@SessionRepository).invoke() } }

    // The account and its quota; the usage block; with outside access, also the exchange rate.
    fun refresh(full: Boolean = false) {
        viewModelScope.launch {
            // A null account leaves u null and skips the version write, but the version, block and
            // rate steps still run.
            val account = connectionRepository.accountStore.current()
            connectionRepository.account.update(account)
            u.value = account?.let { TrafficQuota(it.trafficLimit, it.deviceLimit) }
            account?.minVersion?.let { v -> Database.get(context).edit { it[PreferenceKeys.MIN_VERSION] = v } }
            K.value = config.fetchMinVersion() > context.installedVersion()
            B.value = connectionRepository.isUsageBlocked()
            // A failed rate lookup keeps the last known rate instead of clearing it.
            if (full) m.value = exchangeRates.rubToUsdRate() ?: m.value
        }
    }

    // Set once a fetch of the servers came back: only then does a missing server read as "No servers available".
    @JvmField val listed = MutableStateFlow(false)

    /**
     * listed turns true on the first successful fetch and is never reset here.
     */
    suspend fun fetch(probe: Boolean) = routeRepository.fetchServers(probe).also { if (it.isSuccess) listed.value = true }

    // The server list; the chosen server stays while listed and online (while connected, the connected one), else
    // the online server that auto selection remembered, else the first online.
    suspend fun apply(profiles: List<Candidate>, connectedProbe: Boolean) {
        H.value = profiles
        // While connected, the server in use takes priority over the list's choice.
        val keep = if (connectedProbe) connectionManager.selectedProfile.value else G.value
        // Three tiers apply: the kept server if it is listed and available, then an available
        // auto-selected one, then the first available one. If none is available, G becomes null.
        // For example, a kept server that is offline with no auto match picks the first available
        // row.
        G.value = profiles.firstOrNull { it.id == keep?.id && it.isAvailable() } ?: profiles.firstOrNull { it.isAvailable() && config.isAutoServer(it.id) }
            ?: profiles.firstOrNull { it.isAvailable() }
    }

    fun loadPurchasePlans() { viewModelScope.launch { VpnStateCoroutine(this@SessionRepository) } }

    suspend fun fetch() {
        q.value = true
        val plans = purchases.getPurchasePlans()
        m.value = exchangeRates.rubToUsdRate() ?: m.value
        // Null plans or a null rate keep the previous values, so a failed reload still shows the
        // old plans.
        o.value = plans ?: o.value
        q.value = false
        s.value = true
    }

    // A pick from the list turns auto selection off, so the connect (and case 4's reconnect) takes this server.
    fun selectServer(server: Candidate) {
        viewModelScope.launch {
            // The preference is written before G changes, so the reconnect that G triggers already
            // sees auto selection off.
            Database.get(context).edit { it[PreferenceKeys.AUTO_SELECT] = false }
            G.value = server
        }
    }

    // Connect to the chosen server; the request ends when the state leaves idle or the connect fails. A first
    // connect opens the backend session (a free trial) and reads the servers it may use.
    fun connect() {
        // Numbered before anything else, so overlapping requests can be told apart.
        val label = ++targetLabel
        w.value = null
        stateFlow.value = true
        pending = viewModelScope.launch {
            try {
                // Signed out: a session first. Without a chosen server (none fetched yet): the servers.
                val signedOut = I.value is LoggedOutState
                if (signedOut) {
                    // A failed session is swallowed and the request goes on; a missing server then
                    // shows as the error.
                    runCatching { purchases.networkModule.ensureSession() }
                    // refresh launches its own job, so the account update can still be running
                    // while the servers are fetched.
                    refresh(true)
                }
                // configSource is this ViewModel, so this is fetch(true): a forced server refresh
                // that also sets listed, with a failed fetch read as an empty list.
                if (signedOut || G.value == null) apply(configSource.fetch(true).getOrNull().orEmpty(), false)
                val server = G.value
                val ok = CompletableDeferred<Boolean>()
                // The state before connecting, used to tell whether this attempt produced its own
                // error state.
                val before = connectionManager.state.value
                // With no server, ok resolves false at once; otherwise the connect callback's
                // boolean resolves it.
                if (server == null) ok.complete(false) else connectionManager.connect(server) { ok.complete(it) }
                // A connect that found no server ends in its own error state; one without internet leaves the state.
                if (!ok.await()) w.value = (connectionManager.state.value.takeIf { it !== before } as? ErrorResult)?.message
                    ?: context.getString(if (server == null) R.string.error_no_servers else R.string.error_connect_failed)
                else connectionManager.state.first { it !is DisconnectedState }
            } finally {
                // Runs on success, failure and cancel alike, passing this request's number on.
                VpnStateCoroutine(label, this@SessionRepository)
            }
        }
    }

    // Cancels a pending connect, or disconnects.
    fun disconnect() {
        // Cancelling still runs the job's finally, and stopVpn is called either way.
        pending?.cancel()
        connectionManager.stopVpn()
    }

    // Opens the chosen duration's payment page and waits for the payment as a pending session.
    fun purchase(activity: Activity, option: PlanOption) {
        // A duration without a payment URL does nothing, not even opening a page.
        val url = option.botPaymentUrl ?: return
        cache.value = url
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        viewModelScope.launch {
            // One wall-clock reading serves as both the pending session's id and its time.
            val now = System.currentTimeMillis()
            Database.get(context).edit {
                it[PreferenceKeys.SESSION_ID] = now
                it[PreferenceKeys.SESSION_NAME] = option.id
                it[PreferenceKeys.SESSION_TIME] = now
            }
            // edit suspends until the write completes, so the job starts only after the pending
            // session is stored.
            SessionExpiryJob(this@SessionRepository).invoke()
        }
    }

    fun saveEntry() { lastRefresh = System.currentTimeMillis() }

    /**
     * Only PAID or ADMIN status counts; a free trial or an expired plan does not validate the
     * payment.
     */
    fun isValid(session: SessionInfo, user: UserState) =
        user is PaidUserState && (user.status == SubscriptionType.PAID || user.status == SubscriptionType.ADMIN)

    suspend fun onValidated() {
        // Clears the pending payment, starts a refresh without the exchange rate, then raises J
        // for the confirmation.
        expire()
        refresh(false)
        J.value = true
    }

    suspend fun expire() {
        // Removes the three keys that purchase wrote, in a single edit.
        Database.get(context).edit {
            it.remove(PreferenceKeys.SESSION_ID)
            it.remove(PreferenceKeys.SESSION_NAME)
            it.remove(PreferenceKeys.SESSION_TIME)
        }
    }

    // The next payment link back into the app.
    suspend fun pollVpnState() = deepLinkBus.paymentCallbacks.first()
}

// The server's row as the backend lists it now (refresh), else as stored.
suspend fun RouteRepository.resolve(server: Server, refresh: Boolean) = fetchServers(refresh).getOrNull()?.firstOrNull { it.sameAs(server) }

// A flow read as `flow.state.value` (case 4's name for it).
val <T> StateFlow<T>.state: StateFlow<T> get() = this
