// Stand-in for androidx.core.splashscreen (SplashScreen.Impl and Impl31): the splash stays while the
// keep-on-screen condition holds, checked before each draw of the content.
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver

open class SplashScreenImpl(val activity: Activity) {
    @JvmField var dismissed = false

    /**
     * install does nothing here. The library's install reads the splash attributes from the
     * activity theme and then switches the activity to its postSplashScreenTheme.
     */
    open fun install() {}

    fun setKeepOnScreenCondition(condition: () -> Boolean) {
        val content = activity.findViewById<View>(android.R.id.content)!!
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (condition()) return false
                content.viewTreeObserver.removeOnPreDrawListener(this)
                dismissed = true
                return true
            }
        })
    }
}

// Android 12+ shows the platform splash; the keep condition works the same way.
class SplashScreenImpl31(activity: Activity) : SplashScreenImpl(activity)

// The app's keep-on-screen condition (it captures nothing, so the splash never waits), also the HTTP
// logging interceptor's logger; its statics are Kotlin's require failures.
class Assertions : () -> Boolean, okhttp3.logging.HttpLoggingInterceptor.Logger {
    override fun invoke() = false
    override fun log(message: String) = okhttp3.logging.HttpLoggingInterceptor.Logger.DEFAULT.log(message)

    companion object {
        @JvmStatic fun missingArgument(a: String, b: String?, c: String): Nothing = throw IllegalArgumentException(a + b + c)
        @JvmStatic fun unexpectedArgument(a: String, b: Any?, c: String): Nothing = throw IllegalArgumentException(a + b + c)
        @JvmStatic fun unreachable(): Nothing = jv0.c() // kotlin's NoWhenBranchMatched throw
    }
}
