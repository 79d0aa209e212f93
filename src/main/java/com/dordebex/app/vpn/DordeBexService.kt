package com.dordebex.app.vpn

import android.net.VpnService
import java.lang.ref.WeakReference

// The app's VpnService; the connection issue gives it the start and stop intents and the core.
class DordeBexService : VpnService() {
    override fun onCreate() {
        super.onCreate()
        instance = WeakReference(this)
    }

    fun shutdown(reason: String?) = stopSelf()

    companion object {
        // The running service, if any.
        @JvmStatic var instance = WeakReference<DordeBexService>(null)
    }
}
