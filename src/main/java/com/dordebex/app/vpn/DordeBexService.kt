/*
 * Runs the VPN tunnel as a VpnService, one generation at a time. start closes any previous tunnel
 * and core, records the new generation, reads the app filter, then hands runConnection a callback
 * that builds the interface and starts the core. Only a run whose generation is still current may
 * touch the tunnel or report a state. start, close and that callback share the service's monitor,
 * and the volatile generation lets shutdown or a newer start silence an older run still in flight.
 */
package com.dordebex.app.vpn

import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.dordebex.app.R
import java.lang.ref.WeakReference
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.AppFilterConfig
import unnamed.ComponentHolder
import unnamed.ConnectionManager
import unnamed.ConnectionRepository
import unnamed.ConnectionState
import unnamed.CoreController
import unnamed.CoreManager
import unnamed.DependencyContainer
import unnamed.FilterMode
import unnamed.ProfileResult
import unnamed.ServerRepository
import unnamed.VpnConnectionManager
import unnamed.runConnection

// The app's VpnService. The start intent (extra "generation") brings up the tunnel for the manager's selected
// server: the VPN interface with the app filter, then the core. The stop intent (com.dordebex.STOP) takes it
// down. States go to ConnectionManager.updateTunnelState, tagged with the generation they belong to.
class DordeBexService : VpnService() {
    /**
     * Looked up through the application's ComponentHolder on each use, so the service keeps no
     * container reference of its own.
     */
    private val container get() = (application as ComponentHolder).componentInstance() as DependencyContainer
    private val manager get() = container.connectionManagerProvider.get() as ConnectionManager
    /**
     * SupervisorJob: one failed start coroutine does not cancel the scope for later starts.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Volatile because start coroutines read it on IO threads; -1 means no current generation, as
     * after shutdown.
     */
    @Volatile private var generation = -1
    private var tunnel: ParcelFileDescriptor? = null

    override fun onCreate() {
        super.onCreate()
        instance = WeakReference(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start without the extra, or a null intent, runs as generation -1. For a stop, with
        // generation 5 running, stop_before_generation 5 keeps the tunnel because 5 < 5 fails,
        // while 6 ends it; without the extra, the Int.MAX_VALUE default stops any normal
        // generation.
        if (intent?.action != "com.dordebex.STOP") {
            start(intent?.getIntExtra("generation", -1) ?: -1)
        } else if (intent.getBooleanExtra("force_stop", false) || generation < intent.getIntExtra("stop_before_generation", Int.MAX_VALUE)) {
            // A stop for older generations leaves a newer tunnel running.
            shutdown(null)
        }
        // NOT_STICKY: a service the system kills is not recreated until a new intent arrives.
        return START_NOT_STICKY
    }

    /**
     * Locks the same monitor as close and the connect callback, so setting a new generation cannot
     * interleave with an older run bringing up its tunnel.
     */
    @Synchronized private fun start(session: Int) {
        close()
        generation = session
        // Without a selected server nothing launches and no state is reported.
        val server = manager.selectedProfile.value ?: return
        scope.launch {
            // Only the filter's first emission is used; later edits apply from the next start.
            val filter = (container.serverRepositoryProvider.get() as ServerRepository).appFilter().first()
            // A whitelist that lets no installed app through would carry every app: its warning, no tunnel.
            if (filter.mode == FilterMode.WHITELIST && filter.apps.none { runCatching { packageManager.getApplicationInfo(it, 0) }.isSuccess }) {
                val warning = getString(R.string.app_filter_empty_warning)
                // Example: a whitelist naming only an uninstalled package fails
                // getApplicationInfo, so none is true and the warning is reported, unless a newer
                // generation took over meanwhile.
                if (generation == session) manager.updateTunnelState(ConnectionState.Error(warning, warning), session)
                return@launch
            }
            val profile = (container.connectionRepositoryProvider.get() as ConnectionRepository).subscriptionProfile()
            // A core that ends by itself leaves the tunnel to be recovered.
            val core = CoreController { if (generation == session) manager.updateTunnelState(ConnectionState.Reconnecting, session) }
            // Set inside the callback; true means this run must report nothing.
            var superseded = false
            // The connect run: the interface, then the core with the subscription profile as its configuration.
            val run = VpnConnectionManager { _, config ->
                synchronized(this@DordeBexService) {
                    // A newer start or a stop came first: this one has nothing to report.
                    superseded = generation != session
                    if (!superseded) {
                        // Builder.establish returns null when the app is not prepared as the VPN;
                        // error then throws IllegalStateException out of this callback.
                        tunnel = establish(server.name, filter) ?: error("no VPN interface")
                        core.start((config as ProfileResult?)?.profile)
                    }
                }
            }
            // Any exception from the run becomes a failed result instead of escaping the
            // coroutine.
            val started = runCatching { runConnection(run, server, profile, 15_000L) }
            // A superseded run reports neither success nor failure.
            if (superseded) return@launch
            manager.updateTunnelState(if (started.isSuccess) ConnectionState.Connected else ConnectionState.Error(getString(R.string.error_tunnel_unhealthy)), session)
        }
    }

    // A whitelist carries only its apps, a blacklist all but its apps; an app no longer installed is skipped.
    private fun establish(session: String, filter: AppFilterConfig): ParcelFileDescriptor? {
        val builder = Builder().setSession(session).setMtu(1500)
            .addAddress(InetAddress.getByAddress(byteArrayOf(10, 8, 0, 2)), 32).addRoute(InetAddress.getByAddress(ByteArray(4)), 0)
        // The builder throws for a package that is not installed, so runCatching skips that app; a
        // mode other than the two adds nothing and every app is carried.
        for (app in filter.apps) runCatching {
            if (filter.mode == FilterMode.WHITELIST) builder.addAllowedApplication(app)
            else if (filter.mode == FilterMode.BLACKLIST) builder.addDisallowedApplication(app)
        }
        return builder.establish()
    }

    @Synchronized private fun close() {
        // Stops whatever core CoreManager holds, then closes the interface descriptor, which ends
        // the VPN interface; a null controller or tunnel is skipped.
        CoreManager.controller?.stop()
        tunnel?.close()
        tunnel = null
    }

    fun shutdown(reason: String?) {
        // The generation goes first: a start that has not brought up its tunnel yet then brings up none.
        generation = -1
        close()
        stopSelf()
    }

    override fun onDestroy() {
        close()
        super.onDestroy()
    }

    companion object {
        // The running service, if any.
        @JvmStatic var instance = WeakReference<DordeBexService>(null)
    }
}
