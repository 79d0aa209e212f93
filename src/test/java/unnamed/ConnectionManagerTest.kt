/*
 * Drives ConnectionManager end to end under Robolectric. Each test starts a local backend and
 * points the backend and probe URL properties at it. It then installs the keystore and an online
 * device, takes the manager from the application's container and opens a backend session. A
 * watcher records every state the manager publishes, so tests can check the sequence as well as
 * the final value. Tests act through connect, switchServer, stopVpn, filter changes or usage rows,
 * then poll with await until the manager and the core controller agree. Teardown stops the VPN,
 * waits for the controller to clear, cancels the manager's scope and restores the properties.
 */
package unnamed

import android.net.IVpnManager
import android.os.Looper
import androidx.datastore.preferences.core.edit
import com.dordebex.app.R
import com.dordebex.app.data.local.AppDatabase
import com.dordebex.app.data.local.entity.UsageEntity
import com.dordebex.app.vpn.DordeBexService
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

// ConnectionManager as the DI wires it, with the VPN service, the core stand-in and the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class ConnectionManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendServer()
    /**
     * start() returns the base URL; it runs at construction so the property setup in start() can
     * use it.
     */
    private val url = backend.start()
    /**
     * Keeps the two properties' prior values so stop() can put them back after the test.
     */
    private val previous = listOf("dordebex.backend.url", "dordebex.probe.urls").associateWith { System.getProperty(it) }
    private lateinit var container: DependencyContainer
    private lateinit var manager: ConnectionManager
    /**
     * Copy-on-write because the watcher appends from whatever thread the state flow emits on while
     * the test thread reads the list.
     */
    private val states = CopyOnWriteArrayList<ConnectionState>()
    /**
     * Unconfined starts the collector at once inside start(), so the current state (Idle) is
     * recorded before the test acts.
     */
    private val watcher = CoroutineScope(Dispatchers.Unconfined)

    @Before fun start() {
        System.setProperty("dordebex.backend.url", url)
        System.setProperty("dordebex.probe.urls", url + "generate_204")
        AndroidKeyStore.install()
        DeviceHost.online(app)
        // The application itself holds the component; the manager and every repository below come
        // from this one container, so they share its database and state.
        container = (app as ComponentHolder).componentInstance() as DependencyContainer
        manager = container.connectionManagerProvider.get() as ConnectionManager
        // runBlocking keeps start() from returning until the backend session exists, before any
        // test connects.
        runBlocking { (container.networkModuleProvider.get() as NetworkModule).ensureSession() }
        watcher.launch { manager.state.collect { states += it } }
    }

    @After fun stop() {
        manager.stopVpn()
        // Waiting for both the cleared controller and the disconnected state means the teardown
        // has finished before the scope is cancelled.
        await { CoreManager.controller == null && manager.state.value is DisconnectedState }
        // The next test's app has its own manager: this one's late work must not reach the shared service and core.
        manager.coroutineScope.cancel()
        watcher.cancel()
        backend.stop()
        previous.forEach { (name, value) -> System.setProperty(name, value) }
    }

    // Delivers started services and main-looper work until the condition holds, none left undelivered.
    private fun await(condition: () -> Boolean) =
        check(settle { DeviceHost.deliver(app); shadowOf(Looper.getMainLooper()).idle(); condition() }) { "timed out in ${manager.state.value}" }

    /**
     * getOrThrow makes a failed server fetch fail the test instead of yielding an empty list.
     */
    private fun servers() = runBlocking { manager.connectivityProbe.fetchServers(true).getOrThrow() }

    /**
     * Throws NoSuchElementException if the backend lists no server with that id.
     */
    private fun server(id: String) = servers().first { it.id == id }

    /**
     * The connected state alone is not enough; the core controller must also report running before
     * traffic can pass through it.
     */
    private fun connected(): ConnectionState {
        await { manager.state.value == ConnectionState.Connected && CoreManager.controller?.isRunning == true }
        return manager.state.value
    }

    private fun connect(id: String = "nl-1") {
        // No callback is passed, so nothing waits on the connect's answer here.
        manager.connect(server(id), null)
        connected()
    }

    /**
     * Turns automatic server selection off in the preferences; used by the tests that pick servers
     * themselves.
     */
    private fun manual() = runBlocking { Database.get(app).edit { it[PreferenceKeys.AUTO_SELECT] = false } }

    /**
     * Writes a usage row straight through the repository's DAO; the manager's usage checks read it
     * from there.
     */
    private fun usage(row: UsageEntity) = (container.profileRepositoryProvider.get() as ProfileRepository).usageDao.saveUsage(row)

    /**
     * Builds the expected error from a string resource, so comparisons use the same text the
     * manager produces.
     */
    private fun error(id: Int) = ConnectionState.Error(app.getString(id))

    @Test fun connectGoesConnectingThenConnectedWithTheChosenServer() {
        connect()
        // distinct keeps the first occurrence of each state, so this checks the order in which
        // states first appeared.
        assertEquals(listOf(ConnectionState.Idle, ConnectionState.Connecting, ConnectionState.Connected), states.distinct())
        assertEquals("nl-1", manager.selectedProfile.value!!.id)
        // The probe goes through the core's SOCKS inbound to the backend.
        assertTrue(runBlocking { ConnectionManager.checkConnection(manager, 1) })
    }

    @Test fun stopReturnsToIdleAndStopsTheService() {
        connect()
        val service = DordeBexService.instance.get()!!
        manager.stopVpn()
        await { manager.state.value == ConnectionState.Idle && CoreManager.controller == null }
        // Robolectric's shadow records whether the service stopped itself.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test fun switchReconnectsToTheNewServerChosenByIdThenName() {
        manual()
        connect("de-1")
        // generation grows on every reconnect; a larger value proves a new session started.
        val generation = manager.generation
        manager.switchServer(server("nl-1"))
        await { manager.selectedProfile.value?.id == "nl-1" }
        connected()
        assertTrue(manager.generation > generation)
        // The id gone is not in the list, so the server is matched by name and resolves back to
        // de-1.
        manager.switchServer(server("de-1").copy(id = "gone"))
        await { manager.selectedProfile.value?.id == "de-1" }
        connected()
    }

    // A connect that a newer one replaces still answers its caller (the main screen's connect waits for it).
    @Test fun replacedConnectStillAnswersItsCaller() {
        val answers = CopyOnWriteArrayList<Boolean>()
        // The second connect is issued before the first finishes, so it replaces the first.
        val (first, second) = servers()
        manager.connect(first) { answers += it }
        manager.connect(second) { answers += it }
        connected()
        await { answers.size == 2 }
        // The replaced connect is answered true as well, not left unanswered or false.
        assertEquals(listOf(true, true), answers)
    }

    // The VPN service's connect run starts the core with the account's panel user's subscription profile, here
    // from the fallback route as the primary one is refused.
    @Test fun connectRunsTheCoreWithTheSubscriptionProfile() {
        // The backend refuses the primary subscription route, so the profile must come from the
        // fallback.
        backend.primaryBlocked = true
        connect()
        // The core's config is the subscription body as served, one node line per server.
        assertEquals("node 127.0.0.11 NL\nnode 127.0.0.12 DE", CoreManager.controller!!.config)
        // Exactly one request each to the panel lookup, the refused primary route and the
        // fallback.
        assertEquals(listOf(1, 1, 1), listOf("/api/v1/panels/1", "/api/v1/sub", "/api/v1/sub-fallback").map(backend::hits))
    }

    // The main screen's choice of another server while connected reconnects to it (ContinuationHandler case 4).
    @Test fun choosingAnotherServerWhileConnectedReconnectsToIt() {
        manual()
        // The view model is looked up in the container's provider map by its class name.
        val vm = container.viewModelProviders[SessionRepository::class.java.name]!!.get() as SessionRepository
        vm.selectServer(server("nl-1"))
        connect()
        val generation = manager.generation
        // Selecting a different server while connected triggers the reconnect; the generation
        // check below shows a new session started.
        vm.selectServer(server("de-1"))
        await { manager.selectedProfile.value?.id == "de-1" && manager.generation > generation }
        connected()
    }

    @Test fun reportOfAnOlderGenerationIsDropped() {
        connect()
        // A report stamped with the previous generation belongs to a replaced session and must
        // leave the state untouched.
        manager.updateTunnelState(ConnectionState.Error("late"), manager.generation - 1)
        // An error that ends a connected session reconnects to the same server; the older one never shows.
        manager.updateTunnelState(ConnectionState.Error("now"), manager.generation)
        await { ConnectionState.Error("now") in states }
        connected()
        assertFalse(ConnectionState.Error("late") in states)
    }

    @Test fun emptyingTheWhitelistStopsTheTunnelOtherFilterChangesRestartIt() {
        connect()
        val filters = container.serverRepositoryProvider.get() as ServerRepository
        val repairs = container.connectionRepositoryProvider.get() as ConnectionRepository
        val generation = manager.generation
        // Gives the device installed apps for the whitelist to match.
        DeviceHost.installApps(app)
        runBlocking { filters.saveAppFilter(FilterMode.WHITELIST, listOf("org.example.mail")) }
        // The save changes the apps, then the mode: each change restarts after the 600 ms debounce.
        await { manager.generation > generation && DeviceHost.vpnConfig?.allowedApplications == listOf("org.example.mail") }
        connected()
        runBlocking { filters.saveAppFilter(FilterMode.WHITELIST, emptyList()) }
        // An empty whitelist makes the manager post the empty-filter warning on the repair channel
        // and stop; withTimeout fails the test instead of hanging if no message comes.
        assertEquals(app.getString(R.string.app_filter_empty_warning), runBlocking { withTimeout(5000) { repairs.repairMessages.first() } })
        await { manager.state.value == ConnectionState.Idle && CoreManager.controller == null }
    }

    @Test fun aWhitelistWithoutAnInstalledAppOrAMissingInterfaceEndsTheConnectInAnError() {
        val filters = container.serverRepositoryProvider.get() as ServerRepository
        // The only whitelisted package is not installed, so the filter admits no app.
        runBlocking { filters.saveAppFilter(FilterMode.WHITELIST, listOf("org.absent")) }
        manager.connect(server("nl-1"), null)
        val warning = app.getString(R.string.app_filter_empty_warning)
        await { manager.state.value == ConnectionState.Error(warning, warning) && CoreManager.controller == null }
        // The error is the filter's: changing the filter clears it.
        runBlocking { filters.saveAppFilter(FilterMode.OFF, emptyList()) }
        await { manager.state.value == ConnectionState.Idle }
        // Every IVpnManager method of this proxy returns null; registered as vpn_management, it
        // leaves the service with no tunnel interface, which the connect reports as an unhealthy
        // tunnel.
        val none = java.lang.reflect.Proxy.newProxyInstance(IVpnManager::class.java.classLoader, arrayOf(IVpnManager::class.java)) { _, _, _ -> null }
        ShadowServiceManager.addBinderService("vpn_management", IVpnManager::class.java, none as IVpnManager)
        manager.connect(server("nl-1"), null)
        await { manager.state.value == error(R.string.error_tunnel_unhealthy) && CoreManager.controller == null }
        // Sets the online device up again after the VPN binder was replaced.
        DeviceHost.online(app)
    }

    @Test fun reconnectingRecoversOnAnotherServerThenGivesUpAfterTwoRetries() {
        connect()
        // requested = false makes the stop a core failure rather than a user stop, so the manager
        // retries on another server.
        CoreManager.controller!!.stop(requested = false)
        await { manager.selectedProfile.value?.id == "de-1" }
        connected()
        // The health check 2 s after the connect probes through the core and clears the retry.
        assertEquals(1, manager.retryCount)
        await { manager.retryCount == 0 }
        // With the count cleared, two more failures in a row reconnect, alternating servers; the
        // third exceeds the two retries and ends in the unhealthy-tunnel error.
        for (next in listOf("nl-1", "de-1")) {
            CoreManager.controller!!.stop(requested = false)
            await { manager.selectedProfile.value?.id == next }
            connected()
        }
        CoreManager.controller!!.stop(requested = false)
        await { manager.state.value == error(R.string.error_tunnel_unhealthy) }
    }

    @Test fun noAvailableServerGivesTheNoServersError() {
        val nl = server("nl-1")
        // Earlier usage of 1,000,000 is saved first; the check below shows no session row is added
        // when the connect fails.
        usage(UsageEntity(1, 1_000_000, 0, 0, 0, null))
        // With no servers on the backend the connect has nothing to pick.
        backend.servers.clear()
        manager.connect(nl, null)
        await { manager.state.value == error(R.string.error_no_servers) }
        // No session ran, so no usage row is written (the teardown goes on after the state, under the lock).
        runBlocking { manager.mutex.withLock {} }
        assertEquals(0, log().trafficSince(0).size)
    }

    @Test fun blockedAccountAndExhaustedQuotaEndTheSession() {
        connect()
        // The manager checks each saved usage row while connected; this one ends the session as
        // blocked, and the next ends the following session as exhausted once it has connected.
        usage(UsageEntity(1, 0, 0, 10, 10, null))
        await { manager.state.value == error(R.string.error_usage_blocked) && CoreManager.controller == null }
        usage(UsageEntity(1, 100, 100, 0, 0, null))
        connect()
        await { manager.state.value == error(R.string.error_limit_exhausted) && CoreManager.controller == null }
    }

    // The blocked session's usage is written once: the stop that follows writes no second row.
    @Test fun aBlockedSessionIsNotWrittenAgainByTheStop() {
        connect()
        // The connected session has taken its baseline.
        runBlocking { manager.mutex.withLock {} }
        usage(UsageEntity(1, 5_000, 0, 10, 10, null))
        // A traffic row shows the blocked session has already written its usage.
        await { manager.state.value == error(R.string.error_usage_blocked) && log().trafficSince(0).isNotEmpty() }
        manager.stopVpn()
        await { manager.state.value == ConnectionState.Idle }
        // Taking the lock waits for the stop's teardown, which runs under it, before the rows are
        // counted.
        runBlocking { manager.mutex.withLock {} }
        assertEquals(1, log().trafficSince(0).size)
    }

    /**
     * Session traffic rows are read through appFilterDao, which serves trafficSince.
     */
    private fun log() = (container.appDatabaseProvider.get() as AppDatabase).appFilterDao()

    /**
     * Fetches a backend path through the core's SOCKS inbound on local port 10808 and returns the
     * body size, so the bytes pass through the session's counters.
     */
    private fun proxiedCall() = OkHttpClient.Builder().proxy(Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", 10808))).build()
        .newCall(Request.Builder().url(url + "v6/latest/USD").build()).execute().use { it.body!!.bytes().size }

    // The usage sync brings the account's limits into the usage row: a free trial past its traffic is stopped.
    @Test fun accountTrafficLimitStopsTheFreeTrial() {
        // The single backend account gets a traffic limit of 100 and a time limit of 3600 seconds.
        backend.accounts.values.single().apply { trafficLimit = 100; timeLimit = 3600 }
        connect()
        val profiles = container.profileRepositoryProvider.get() as ProfileRepository
        // Calls syncUsage with this coroutine's continuation; if it returns without suspending,
        // its value is used at once.
        runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { profiles.syncUsage(it) } }
        assertEquals(3600L, runBlocking { profiles.usageDao.observeUsage().first()!!.timeLimitSeconds })
        // Traffic through the core now passes the synced limit of 100.
        proxiedCall()
        await { manager.state.value == error(R.string.error_limit_exhausted) && CoreManager.controller == null }
    }

    // A stop right after traffic, before the next usage tick, still records the session's last bytes.
    @Test fun lastBytesBeforeTheStopAreRecorded() {
        connect()
        val size = proxiedCall()
        manager.stopVpn()
        await { log().trafficSince(0).isNotEmpty() }
        // The row may count more than the body, such as request and header bytes, hence at least.
        assertTrue(log().trafficSince(0).single().bytesUsed >= size)
    }

    // A session's traffic through the core, on top of earlier usage; its row holds this session's bytes only.
    private fun session(): List<Any> {
        usage(UsageEntity(1, 1_000_000, 0, 0, 0, null))
        connect()
        val proxied = OkHttpClient.Builder().proxy(Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", 10808))).build()
        val size = proxied.newCall(Request.Builder().url(url + "v6/latest/USD").build()).execute().use { it.body!!.bytes().size }
        // The usage total includes the earlier 1,000,000, so passing 1,000,000 plus the body shows
        // this session's bytes were counted.
        await { manager.usage.value.total > 1_000_000 + size }
        manager.stopVpn()
        await { log().trafficSince(0).isNotEmpty() }
        val row = log().trafficSince(0).single()
        // The row holds only this session's bytes: at least the body, and below the earlier usage
        // it must not include.
        assertTrue(row.bytesUsed in size..<1_000_000)
        return listOf(row.serverId, row.isAuthenticated)
    }

    @Test fun sessionUsageIsWrittenOnDisconnectForMeteredAccounts() {
        // The session ran on nl-1 with an authenticated account.
        assertEquals(listOf("nl-1", true), session())
    }
}
