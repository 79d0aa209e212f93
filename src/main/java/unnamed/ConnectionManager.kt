/*
 * Drives the VPN connection's lifecycle. User calls (connect, switchServer, stopVpn) bump a
 * request counter and run on an IO scope, and each step re-checks that counter under the mutex, so
 * a newer request replaces an older one. Starting a tunnel takes a new session generation, which
 * goes to the service in the start intent; tunnel reports, recovery and stops carry a generation
 * and are dropped once it is stale. State, selected server and speeds are published as StateFlows.
 * Usage counts from a baseline taken at connect, and flushUsage writes it as an entry after a last
 * tick and capture.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.dordebex.app.R
import com.dordebex.app.vpn.DordeBexService
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class ConnectionManager(
    val context: Context,
    val settings: ProfileRepository,
    val authClient: RemoteConfigClient,
    private val accountApi: ApiService,
    private val statsReporter: TrafficLogDao,
    private val messenger: ConnectionRepository,
    val serverSource: ServerRepository,
    val connectivityProbe: RouteRepository,
    private val latencyTester: RecordRanker
) {
    
    /**
     * SupervisorJob, so a failing child coroutine, such as one of the init watchers, does not
     * cancel the other work on this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Guards state changes together with sessionId, retryCount and the request checks; every
     * transition method re-reads the counters inside it.
     */
    val mutex = Mutex()
    private val stopMutex = Mutex()
    
    private val _state = MutableStateFlow<ConnectionState>(ConnectionState.Idle)
    
    val state: StateFlow<ConnectionState> = _state.asStateFlow()
    
    private val _selectedServer = MutableStateFlow<Candidate?>(null)
    
    val selectedProfile: StateFlow<Candidate?> = _selectedServer.asStateFlow()

    // Recomputed whenever the "usage" table changes.
    val usage: StateFlow<UsageRecord> = settings.usageDao.observeUsage()
        .map { settings.toUsageRecord(it) }
        .stateIn(scope, SharingStarted.Eagerly, UsageRecord())

    private val _uploadSpeed = MutableStateFlow(0L)
    
    val uploadSpeed: StateFlow<Long> = _uploadSpeed.asStateFlow()
    private val _downloadSpeed = MutableStateFlow(0L)
    
    val downloadSpeed: StateFlow<Long> = _downloadSpeed.asStateFlow()
    
    /**
     * Total usage at connect time; session usage is the present total minus this value.
     */
    private var usageBaseline = 0L
    private var restartPending = false
    private var startTimeMillis = 0L
    var retryCount = 0
    
    var sessionId = 0
    private var connectStartMillis = 0L
    /**
     * The highest session usage seen so far, kept so a later lower reading cannot shrink what
     * flushUsage writes.
     */
    private var sessionUsage = 0L
    
    /**
     * Mirrors sessionId so that readers outside the mutex, such as watchUsageLimit, see the latest
     * generation.
     */
    private val sessionGeneration = AtomicInteger(0)
    /**
     * Bumped by every connect, switch and stop; a request whose id no longer equals this value has
     * been replaced.
     */
    private val requestCounter = AtomicInteger(0)
    /**
     * The request id of the connect whose tunnel is starting or running, or -1 when there is none.
     */
    private val pendingRequestId = AtomicInteger(-1)

    // Routed through the local SOCKS inbound of the core.
    private val httpClient = OkHttpClient.Builder()
        .proxy(Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", 10808)))
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .callTimeout(7, TimeUnit.SECONDS)
        .build()
    
    private var healthCheckJob: Job? = null
    private var serverSelectJob: Job? = null
    private var timeoutJob: Job? = null

    /**
     * Usage-limit enforcement and two VpnUsageCoroutine tasks, one with true and one with false,
     * start as soon as the manager exists and live as long as its scope.
     */
    init {
        scope.launch { watchUsageLimit() }
        scope.launch { VpnUsageCoroutine(this@ConnectionManager, true) }
        scope.launch { VpnUsageCoroutine(this@ConnectionManager, false) }
    }
    
    /**
     * Each call yields a new generation, which makes any report tagged with an older one stale.
     */
    fun nextSessionId(): Int {
        ++sessionId
        sessionGeneration.set(sessionId)
        return sessionId
    }

    /**
     * The fields are cleared after cancelling, so a null field means that no such job is running.
     */
    fun cancelJobs() {
        healthCheckJob?.cancel(); healthCheckJob = null
        serverSelectJob?.cancel(); serverSelectJob = null
        timeoutJob?.cancel(); timeoutJob = null
    }

    /**
     * NonCancellable lets the capture finish inside a cancelled stop. Example: baseline 1000,
     * total 1500 gives 500; if sessionUsage is already 600, it stays 600.
     */
    suspend fun captureSessionUsage() {
        withContext(NonCancellable) {
            val used = settings.currentUsage().total - usageBaseline
            if (used > sessionUsage) sessionUsage = used
        }
    }
    
    /**
     * With no ConnectivityManager it falls back to whether the core is running. From Android S the
     * VPN network must also belong to this app's uid; below S, any VPN network counts.
     */
    fun isVpnActive(): Boolean {
        val cm = context.getSystemService(ConnectivityManager::class.java)
            ?: return CoreManager.controller?.isRunning == true
        return cm.allNetworks.any { network ->
            cm.getNetworkCapabilities(network)?.let { cap ->
                cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN) &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || cap.ownerUid == context.applicationInfo.uid)
            } == true
        }
    }

    /**
     * A null requestId or session skips that check. Example: the counter is at 5 and the caller
     * passes 4, so a newer request exists and nothing is torn down.
     */
    suspend fun disconnect(message: String?, requestId: Int?, session: Int?) {
        mutex.withLock {
            if (requestId != null && requestId != requestCounter.get()) return
            if (session != null && session != sessionId) return
            if (_state.value is ConnectionState.Idle) return
            // Taking the new generation first makes late reports from the ending tunnel stale
            // before the stop is sent.
            val generation = nextSessionId()
            pendingRequestId.set(-1)
            _state.value = if (message != null) ConnectionState.Error(message) else ConnectionState.Idle
            cancelJobs()
            lastTick()
            // The last tick runs before the stop is sent, so the core's counters can still be
            // read.
            sendStopIntent(stopBeforeGeneration = generation)
            captureSessionUsage()
            flushUsage()
            _uploadSpeed.value = 0L
        }
    }

    suspend fun rememberAutoSelection(server: Candidate) {
        if (authClient.isAutoSelectEnabled()) {
            authClient.saveAutoSelection(server.selectionKey(), server.selectionLabel())
        }
    }

    /**
     * A failed fetch becomes an empty list, and so a null result. With auto-select off,
     * excludeCurrent is ignored and the current server is matched by id, then by name.
     */
    suspend fun selectServer(current: Candidate, excludeCurrent: Boolean): Candidate? {
        val servers = connectivityProbe.fetchServers(true).getOrNull().orEmpty().filter { it.isAvailable() }
        if (!authClient.isAutoSelectEnabled()) {
            return servers.firstOrNull { it.id == current.id }
                ?: servers.firstOrNull { it.name == current.name }
        }
        return latencyTester.pickBest(servers, if (excludeCurrent) current.id else null)
    }

    suspend fun flushUsage() {
        val account = accountApi.currentAccount()
        // Paid accounts are not metered, so only the elapsed time is reported for them.
        val measured = if (account != null && account.status == "AUTHENTICATED" && account.plan != "FREE_TRIAL") {
            0L
        } else {
            (settings.currentUsage().total - usageBaseline).coerceAtLeast(0L)
        }
        // The larger of the two readings counts. Example: sessionUsage 600 and measured 550 write
        // 600.
        val amount = maxOf(sessionUsage, measured)
        // Example: connect at 10000 ms and now 75500 ms give 65 seconds.
        val elapsedSeconds = if (connectStartMillis > 0L) {
            (System.currentTimeMillis() - connectStartMillis) / 1000L
        } else {
            0L
        }
        // Nothing is written when there is no traffic and no elapsed time. Otherwise the counters
        // reset and the baseline moves to the present total, so usage already written is not
        // counted again.
        if (amount <= 0L && elapsedSeconds <= 0L) return
        val authenticated = account?.status == "AUTHENTICATED"
        // Example: connectStartMillis 10000 gives a start of 10 seconds.
        val startedAtSeconds = if (connectStartMillis > 0L) {
            connectStartMillis / 1000L
        } else {
            System.currentTimeMillis() / 1000L
        }
        val serverId = _selectedServer.value?.id ?: ""
        statsReporter.insertUsage(UsageEntry(amount, elapsedSeconds, serverId, startedAtSeconds, authenticated))
        sessionUsage = 0L
        usageBaseline = settings.currentUsage().total
        _downloadSpeed.value = 0L
        connectStartMillis = 0L
    }

    /**
     * The id is taken on the caller's thread, before the launch, so the order of calls fixes which
     * connect is newest.
     */
    fun connect(server: Candidate, onResult: ((Boolean) -> Unit)? = null) {
        val requestId = requestCounter.incrementAndGet()
        scope.launch {
            runConnect(requestId, server, onResult, true)
        }
    }

    /**
     * Bumping the counter makes any runConnect in flight fail its next id check and return.
     */
    fun stopVpn() {
        pendingRequestId.set(-1)
        val stopId = requestCounter.incrementAndGet()
        // UNDISPATCHED starts the tick at once in this thread, so it reads the counters before the
        // stop below reaches the core.
        val tick = scope.launch(start = CoroutineStart.UNDISPATCHED) { lastTick() }
        val coreRunning = CoreManager.controller?.isRunning == true
        if (_state.value !is ConnectionState.Idle || coreRunning || isVpnActive()) {
            // shutdown always runs on the main thread; from another thread it is posted to the
            // front of the main queue.
            DordeBexService.instance.get()?.let { svc ->
                if (Looper.myLooper() == Looper.getMainLooper()) svc.shutdown(null)
                else Handler(Looper.getMainLooper()).postAtFrontOfQueue { svc.shutdown(null) }
            }
            sendStopIntent(forceStop = true)
        }
        // Waiting for the tick keeps the usage written by disconnect complete; disconnect then
        // does nothing if a newer request came in meanwhile.
        scope.launch {
            tick.join()
            disconnect(null, stopId, null)
        }
    }
    
    fun showMessage(msg: String) {
        scope.launch {
            messenger.showRepairMessage(msg)
        }
    }
    
    /**
     * The old tunnel is torn down and the new one connected under the same id, so a newer request
     * stops both steps; disconnect does nothing when already Idle.
     */
    fun switchServer(server: Candidate) {
        pendingRequestId.set(-1)
        val requestId = requestCounter.incrementAndGet()
        scope.launch {
            disconnect(null, requestId, null)
            runConnect(requestId, server, null, true)
        }
    }
    
    /**
     * Only Reconnecting is handled here: it is applied only if the generation is still current,
     * and only then does recovery start; all other states go to LinkStatsCollector.
     */
    fun updateTunnelState(connectionState: ConnectionState, generation: Int) {
        scope.launch {
            if (connectionState !is ConnectionState.Reconnecting) return@launch LinkStatsCollector(this@ConnectionManager, generation, connectionState).invoke(this)
            val applied = mutex.withLock {
                if (generation != sessionId) {
                    false
                } else {
                    _state.value = connectionState
                    true
                }
            }
            if (applied && connectionState is ConnectionState.Reconnecting) {
                recoverTunnel(generation)
            }
        }
    }

    /**
     * isUserRequest picks the server through selectServer and resets retryCount; recovery passes
     * false so its chosen server is used as given and its retry count survives.
     */
    private suspend fun runConnect(
        requestId: Int,
        server: Candidate,
        onResult: ((Boolean) -> Unit)?,
        isUserRequest: Boolean,
    ) {
        // Without a non-VPN network with internet nothing is started and the state is left
        // untouched.
        if (!hasInternetWithoutVpn()) {
            onResult?.invoke(false)
            return
        }
        // The connect shows from here on, and this session's usage counts from the present total.
        mutex.withLock {
            if (requestId != requestCounter.get()) return replaced(onResult)
            _state.value = ConnectionState.Connecting
            usageBaseline = settings.currentUsage().total
        }
        // Server selection may go to the network, so it runs outside the lock, and the id is
        // checked again afterwards.
        val selected = if (isUserRequest) selectServer(server, false) else server
        if (selected == null) {
            // Passing requestId means the error shows only if no newer request has replaced this
            // one.
            disconnect(context.getString(R.string.error_no_servers), requestId, null)
            onResult?.invoke(false)
            return
        }
        mutex.withLock {
            if (requestId != requestCounter.get()) return replaced(onResult)
            if (isUserRequest) retryCount = 0
            pendingRequestId.set(requestId)
            _selectedServer.value = selected
            connectStartMillis = System.currentTimeMillis()
            // The tunnel starts under the lock, so a concurrent disconnect cannot run between the
            // state checks and the start.
            startTunnel(nextSessionId())
        }
        rememberAutoSelection(selected)
        onResult?.invoke(true)
    }

    // A replaced request is no failure for its caller: what replaced it (a newer connect, a stop) shows in the states.
    private fun replaced(onResult: ((Boolean) -> Unit)?) { onResult?.invoke(true) }

    /**
     * Each usage change checks the limit against the request and generation current at that
     * moment.
     */
    private suspend fun watchUsageLimit() {
        usage.collect {
            enforceUsageLimit(requestCounter.get(), sessionGeneration.get())
        }
    }
    
    /**
     * With no ConnectivityManager the device is taken as online. A VPN network does not count, so
     * the app's own tunnel cannot make a lost connection look online.
     */
    private fun hasInternetWithoutVpn(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return true
        return cm.allNetworks.any { network ->
            val caps = cm.getNetworkCapabilities(network) ?: return@any false
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        }
    }

    /**
     * No account gives false; the plan must be PAID or ADMIN and the status AUTHENTICATED.
     */
    internal suspend fun isPaidAccount(): Boolean {
        val account = accountApi.currentAccount() ?: return false
        val plan = account.plan
        return (plan == "PAID" || plan == "ADMIN") && account.status == "AUTHENTICATED"
    }

    /**
     * True only while this request and session are current and the state is Connected.
     */
    internal suspend fun isCurrentConnection(requestId: Int, session: Int): Boolean =
        mutex.withLock {
            requestId == requestCounter.get() && session == sessionId &&
                _state.value is ConnectionState.Connected
        }

    /**
     * The first emission only records the filter; a warning shows when a later, different filter
     * is empty while a connection is not Idle.
     */
    private suspend fun watchAppFilter() {
        val warning = context.getString(R.string.app_filter_empty_warning)
        var isFirst = true
        var lastFilter: Any? = null
        serverSource.appFilter().collect { filter ->
            if (!isFirst && filter != lastFilter && filter.isEmpty() && _state.value !is ConnectionState.Idle) {
                showMessage(warning)
            }
            isFirst = false
            lastFilter = filter
        }
    }

    /**
     * Example: three attempts make at most three probes with a 3 second pause between them, with
     * no pause after the last; zero attempts return false at once.
     */
    internal suspend fun probeConnectivity(attempts: Int): Boolean {
        for (attempt in 0 until attempts) {
            if (withContext(Dispatchers.IO) { probeOnce() }) return true
            if (attempt < attempts - 1) delay(3000L)
        }
        return false
    }

    /**
     * The first URL that answers with a success ends the probe; any exception counts as failure
     * for that URL.
     */
    private fun probeOnce(): Boolean = PROBE_URLS.any { url ->
        runCatching {
            httpClient.newCall(Request.Builder().url(url).build()).execute().use { it.isSuccessful }
        }.getOrDefault(false)
    }

    /**
     * Tries once to move the session to another server. It gives up with an error when none is
     * selected or the retry limit is reached.
     */
    private suspend fun recoverTunnel(session: Int) {
        var previous: Candidate? = null
        var failure: String? = null
        var requestId = -1
        // The decision is made under the lock and its result kept in locals, so the slower steps
        // below run without holding the mutex.
        val stillRecovering = mutex.withLock {
            if (session == sessionId && _state.value is ConnectionState.Reconnecting) {
                val current = _selectedServer.value
                // At most two recovery attempts per session.
                if (current == null || retryCount >= 2) {
                    failure = context.getString(R.string.error_tunnel_unhealthy)
                } else {
                    retryCount++
                    previous = current
                    requestId = requestCounter.get()
                }
                true
            } else {
                false
            }
        }
        if (!stillRecovering) return
        val message = failure
        if (message != null) {
            disconnect(message, requestCounter.get(), session)
            return
        }
        val current = previous ?: return
        // Asking with excludeCurrent set avoids picking the server that just failed, when
        // auto-select is on.
        val replacement = selectServer(current, true)
        if (replacement == null) {
            disconnect(context.getString(R.string.error_no_servers), requestId, session)
            return
        }
        // A cheap check without the lock ends the recovery early when a stop or newer session has
        // come in during selection.
        if (session != sessionId || _state.value !is ConnectionState.Reconnecting) return
        mutex.withLock {
            if (session == sessionId && _state.value is ConnectionState.Reconnecting) {
                _selectedServer.value = replacement
            }
        }
        rememberAutoSelection(replacement)
        // Ends the old tunnel under the same request id, which moves the state to Idle and takes a
        // new generation.
        disconnect(null, requestId, session)
        // After the pause, the reconnect happens only if no newer request came in and the state is
        // still Idle.
        delay(700L)
        if (requestId == requestCounter.get() && _state.value is ConnectionState.Idle) {
            val reconnectId = requestId
            scope.launch {
                runConnect(reconnectId, replacement, null, false)
            }
        }
    }

    /**
     * Runs for every usage change. A failing blocked check counts as not blocked. The teardown, as
     * in disconnect but with an error state, happens only for a current Connected session.
     */
    private suspend fun enforceUsageLimit(requestId: Int, session: Int): Boolean {
        val blocked = runCatching { messenger.isUsageBlocked() }.getOrDefault(false)
        if (!blocked) return false
        mutex.withLock {
            if (requestId == requestCounter.get() && session == sessionId &&
                _state.value is ConnectionState.Connected
            ) {
                nextSessionId()
                pendingRequestId.set(-1)
                _state.value = ConnectionState.Error(context.getString(R.string.error_usage_blocked))
                cancelJobs()
                lastTick()
                sendStopIntent(stopBeforeGeneration = sessionId)
                captureSessionUsage()
                flushUsage()
            }
        }
        // True means blocked, whether or not a connection was torn down.
        return true
    }

    // A last usage tick, so a session's last bytes are in its usage: the core's counters are read at once, in the
    // caller's thread, before a stop reaches the core; a stopping (cancelled) caller still takes it.
    private suspend fun lastTick() = withContext(NonCancellable) {
        if (CoreManager.controller?.isRunning == true) UsageTick(this@ConnectionManager, 1L, null)(this)
    }

    /**
     * The generation travels with the start intent, so the service can tag what it reports.
     */
    private fun startTunnel(generation: Int) {
        context.startService(Intent(context, DordeBexService::class.java).putExtra("generation", generation))
    }

    /**
     * By default stop_before_generation is Int.MAX_VALUE and force_stop is false.
     */
    private fun sendStopIntent(stopBeforeGeneration: Int = Int.MAX_VALUE, forceStop: Boolean = false) {
        context.startService(
            Intent(context, DordeBexService::class.java).apply {
                action = "com.dordebex.STOP"
                putExtra("stop_before_generation", stopBeforeGeneration)
                putExtra("force_stop", forceStop)
            },
        )
    }

    // The other files' names for the members above, and what they add.
    val connectionState get() = _state
    val activeSessionToken get() = pendingRequestId
    /**
     * Delegating to the property reference makes reads and writes go straight to
     * connectStartMillis.
     */
    var connectTime by ::connectStartMillis
    val connectedAtMillis get() = connectStartMillis
    var baseUsage by ::usageBaseline
    val coroutineScope get() = scope
    val workScope get() = scope
    val currentServer get() = _selectedServer
    val selectedServer get() = selectedProfile
    val profile get() = selectedProfile
    val sessionCounter get() = requestCounter
    val generation get() = sessionGeneration.get()
    val reconnectLock get() = mutex
    var statsJob by ::timeoutJob
    var monitorJob by ::healthCheckJob
    val statsRepository get() = settings
    val profileRepository get() = settings
    val usageRepository get() = settings
    val accountRepository get() = accountApi
    val servers get() = connectivityProbe
    val connector get() = this
    val elapsedSeconds = MutableStateFlow(0L)
    val elapsedFlow get() = elapsedSeconds
    val bytesFlow get() = _downloadSpeed
    val uplinkFlow get() = _uploadSpeed
    var pausedTime = 0L
    var paused = false
    var pauseStart = 0L

    fun stopMonitoring() = cancelJobs()

    // A new generation, so that the ended tunnel's late reports are dropped.
    fun notifyStateChanged() { nextSessionId() }

    fun stopTunnel() = sendStopIntent(stopBeforeGeneration = sessionId)

    /**
     * Same order as in disconnect: tick, capture, then flush, so the flushed amount includes the
     * last bytes.
     */
    suspend fun releaseResources() {
        lastTick()
        captureSessionUsage()
        flushUsage()
    }

    fun stop() = stopVpn()

    fun restart(server: Candidate) = switchServer(server)

    /**
     * Runs disconnect with the given request and session checks, so a stale caller changes
     * nothing.
     */
    fun notify(message: String, requestId: Int, session: Int, completion: Continuation<*>) =
        callSuspend(completion) { disconnect(message, requestId, session) }

    fun retryConnection(generation: Int) = updateTunnelState(ConnectionState.Reconnecting, generation)

    suspend fun onServerReachable(server: Candidate) = rememberAutoSelection(server)

    // The app-filter observer: the empty-whitelist warning, and FlowTask's restart (or stop) on a change.
    suspend fun notifyEmptyFilter() = coroutineScope {
        val holder = Ref.ObjectRef<Any?>()
        launch { serverSource.appFilter().collect(FlowTask(Ref.BooleanRef().apply { element = true }, holder, this@ConnectionManager, context.getString(R.string.app_filter_empty_warning))) }
        watchAppFilter()
    }

    companion object {
        @JvmStatic fun isUnlimited(manager: ConnectionManager, completion: Continuation<*>) = callSuspend(completion) { manager.isPaidAccount() }

        // The health check runs while the core does.
        fun canRetry(manager: ConnectionManager) = CoreManager.controller?.isRunning == true

        /**
         * Delegates to probeConnectivity, so it takes the same attempts, pauses and probe URLs.
         */
        suspend fun checkConnection(manager: ConnectionManager, attempts: Int) = manager.probeConnectivity(attempts)


        // The system property dordebex.probe.urls (comma-separated) replaces them.
        private val PROBE_URLS get() = System.getProperty("dordebex.probe.urls")?.split(",") ?: listOf(
            "https://www.gstatic.com/generate_204",
            "https://www.example.com/",
            "https://repo1.maven.org/maven2/",
        )
    }
}
