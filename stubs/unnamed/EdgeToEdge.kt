// Stand-in for androidx.activity's enableEdgeToEdge(): system bar styles, the per-API handler, the
// applier that sets the bars up, and the hidden view that re-applies them on configuration changes.
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager

class BarStyle(@JvmField val lightScrim: Int, @JvmField val darkScrim: Int, @JvmField val detectDarkMode: (Resources) -> Boolean) {
    fun scrim(isDark: Boolean) = if (isDark) darkScrim else lightScrim
}

// Merged lambda; kind 28 is SystemBarStyle.auto's night-mode check.
class BarStyleLambda(val kind: Int) : (Resources) -> Boolean {
    /**
     * Every kind gets the night-mode check here, whatever its value.
     */
    override fun invoke(resources: Resources) =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

object EdgeToEdgeSupport {
    @JvmField val defaultLightScrim = Color.argb(0xe6, 0xff, 0xff, 0xff)
    @JvmField val defaultDarkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
    @JvmField var impl: EdgeToEdgeBase? = null
}

interface EdgeToEdgeHandler {
    fun setUp(status: BarStyle, navigation: BarStyle, window: Window, view: View, statusDark: Boolean, navigationDark: Boolean)
    fun adjustLayout(window: Window)
}

open class EdgeToEdgeBase : EdgeToEdgeHandler {
    @Suppress("DEPRECATION")
    override fun setUp(status: BarStyle, navigation: BarStyle, window: Window, view: View, statusDark: Boolean, navigationDark: Boolean) {
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        window.statusBarColor = status.scrim(statusDark)
        window.navigationBarColor = navigation.scrim(navigationDark)
    }

    override fun adjustLayout(window: Window) {}
}

open class EdgeToEdgeApi30 : EdgeToEdgeBase() {
    @Suppress("DEPRECATION")
    override fun setUp(status: BarStyle, navigation: BarStyle, window: Window, view: View, statusDark: Boolean, navigationDark: Boolean) {
        window.setDecorFitsSystemWindows(false)
        window.statusBarColor = status.scrim(statusDark)
        window.navigationBarColor = navigation.scrim(navigationDark)
        val light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        window.insetsController?.setSystemBarsAppearance(
            (if (statusDark) 0 else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) or
                (if (navigationDark) 0 else WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS), light)
    }

    override fun adjustLayout(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}

class EdgeToEdgeApi35 : EdgeToEdgeApi30() {
    override fun setUp(status: BarStyle, navigation: BarStyle, window: Window, view: View, statusDark: Boolean, navigationDark: Boolean) {
        super.setUp(status, navigation, window, view, statusDark, navigationDark)
        window.isNavigationBarContrastEnforced = false
    }
}

class BarStyleApplier(
    val handler: EdgeToEdgeHandler, val status: BarStyle, val navigation: BarStyle,
    val activity: Activity, val view: View, val kind: Int,
) : Runnable {
    override fun run() = handler.setUp(status, navigation, activity.window, view,
        status.detectDarkMode(view.resources), navigation.detectDarkMode(view.resources))
}

class BarStyleListenerView(val applier: BarStyleApplier, context: Context) : View(context) {
    override fun onConfigurationChanged(newConfig: Configuration) = applier.run()
}

// androidx.activity.compose's layout params for setContent.
object ActivityContent {
    @JvmField val defaultLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
