// The device's part under Robolectric: a network with internet access (Robolectric's default network has no
// capabilities), the VPN interface (Robolectric has no VPN manager or package service behind VpnService.Builder),
// started services (Robolectric only records startService calls): each started intent reaches the app's VPN
// service, created on its first start; and for the start command, a user's phone: permission requests are granted,
// three launcher apps are installed.
package unnamed

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.IPackageManager
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.IVpnManager
import android.net.NetworkCapabilities
import android.os.IInterface
import android.os.ParcelFileDescriptor
import com.android.internal.net.VpnConfig
import com.dordebex.app.vpn.DordeBexService
import java.io.File
import java.lang.reflect.Proxy
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowServiceManager

object DeviceHost {
    // The last interface's settings (its allowed and disallowed apps).
    @Volatile var vpnConfig: VpnConfig? = null

    @JvmStatic fun online(app: Application) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The VPN interface is a file that stands for the tun device; the VPN builder checks its apps with the
        // package service.
        service("vpn_management", IVpnManager::class.java) { method, args ->
            if (method != "establishVpn") null
            else ParcelFileDescriptor.open(File("/dev/null"), ParcelFileDescriptor.MODE_READ_WRITE).also { vpnConfig = args[0] as VpnConfig }
        }
        // Both proxies answer only the one method they name and give null for every other call,
        // where a device's VPN and package services would do the work.
        service("package", IPackageManager::class.java) { method, args -> if (method == "getApplicationInfo") app.packageManager.getApplicationInfo(args[0] as String, 0) else null }
    }

    // A system service that framework code reaches through ServiceManager: it answers the named methods.
    private fun <T : IInterface> service(name: String, type: Class<T>, answer: (String, Array<Any?>) -> Any?) =
        ShadowServiceManager.addBinderService(name, type, type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args) }))

    @JvmStatic fun deliver(app: Application) {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val service = DordeBexService.instance.get()?.takeIf { it.application === app }
                ?: Robolectric.buildService(DordeBexService::class.java).create().get()
            // Every start passes flags 0 and start id 0, whereas Android gives each start of a
            // service a new, increasing start id.
            service.onStartCommand(intent, 0, 0)
        }
    }

    // Three installed launcher apps, each with a label and an icon.
    @JvmStatic fun installApps(app: Application) {
        val packages = shadowOf(app.packageManager)
        for ((name, color) in listOf("Browser" to Color.BLUE, "Mail" to Color.RED, "Maps" to Color.GREEN)) {
            val pkg = "org.example." + name.lowercase()
            packages.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = name } })
            val launcher = ComponentName(pkg, "$pkg.Main")
            packages.addActivityIfNotPresent(launcher)
            packages.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            packages.setApplicationIcon(pkg, ColorDrawable(color))
        }
    }

    private var answered: ShadowActivity.PermissionsRequest? = null

    // A permission request is answered as a user who grants it.
    @JvmStatic fun answer(activity: Activity) {
        // Only the newest request is answered, and only once, so an earlier request still pending
        // is skipped.
        val request = shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered } ?: return
        answered = request
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        // Every result is 0, which is PERMISSION_GRANTED, and no dialog is shown, unlike Android,
        // where the user may deny the request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
    }
}
