// The device's part under Robolectric: a network with internet access (Robolectric's default network has no
// capabilities), and started services (Robolectric only records startService calls): each started intent
// reaches the app's VPN service, created on its first start.
package unnamed

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.dordebex.app.vpn.DordeBexService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

object DeviceHost {
    @JvmStatic fun online(app: Application) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @JvmStatic fun deliver(app: Application) {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val service = DordeBexService.instance.get()?.takeIf { it.application === app }
                ?: Robolectric.buildService(DordeBexService::class.java).create().get()
            service.onStartCommand(intent, 0, 0)
        }
    }
}
