/*
 * Builds the settings and speed test screens and applies a chosen language. The settings screen
 * keeps the current language and a pending choice in remembered state. A chip sets the choice, and
 * the effect keyed on it stores the code, applies it and then makes it current. The entries
 * navigate by emitting a Screen on the activity's deep link bus. The speed test screen owns one
 * remembered tester and stops it when it leaves composition.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import com.dordebex.app.MainActivity
import com.dordebex.app.R
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

// The app's language: stored under "language" and applied to the app's and the activity's resources.
object Language {
    const val KEY = "language"

    /**
     * Sets the JVM default locale, then sets the locale on a copy of each resource configuration.
     * The set holds one entry when both contexts return the same Resources instance.
     */
    fun apply(context: Context, code: String) {
        val locale = Locale(code)
        Locale.setDefault(locale)
        for (res in setOf(context.resources, context.applicationContext.resources)) {
            val conf = Configuration(res.configuration).apply { setLocale(locale) }
            @Suppress("DEPRECATION") res.updateConfiguration(conf, res.displayMetrics)
        }
    }
}

/**
 * The casts throw unless the application implements ComponentHolder and its component is a
 * DependencyContainer.
 */
fun MainActivity.container() = (application as ComponentHolder).componentInstance() as DependencyContainer

// A language chip's action (0 English, 1 Russian): asks for the language when it is not the current one.
class LanguageAction(private val language: ValueState, private val choice: MutableValueState, kind: Int) : Action {
    /**
     * Any kind other than 0 gives Russian.
     */
    private val code = if (kind == 0) "en" else "ru"
    /**
     * Choosing the current language leaves the choice untouched, so the language effect does not
     * run again.
     */
    override fun invoke(): Any? { if (language.value != code) choice.value = code; return null }
}

// The language chips' labels, each in its own language.
object Flags {
    @JvmField val ENGLISH = label("English")
    @JvmField val RUSSIAN = label("Русский")
    private fun label(text: String) = { c: Any?, _: Any? -> Components.text(c as Composer, text, null) }
}

object ColorUtils { @JvmField val TEXT = m00.b; @JvmField val OUTLINE = ib4.c(0xFFBDBDBD); @JvmField val ON_ACCENT = m00.c }
object AppIcons { @JvmStatic fun defaultIcon() = e31("chevron_right") }

/**
 * A clickable row labelled with the string resource text, resolved in the row's own composer.
 */
private fun entry(c: Composer, text: Int, onClick: Action) =
    Components.button(c, onClick, null, true, { cc: Any?, _: Any? -> Components.text(cc as Composer, StringResources.stringResource(text, cc), null) })

// SETTINGS: the language section (kind 5), the app filter row (kind 6), the statistics and speed test entries, then
// the TV-pairing section.
fun SettingsScreen(activity: MainActivity, c: Composer) {
    val store = activity.container().keyValueStoreProvider.get() as KeyValueStore
    // Starts from the stored code, or the first configured locale's language when none is stored.
    val language: MutableState = remember(c) { SnapshotState(store.get(Language.KEY) ?: activity.resources.configuration.locales[0].language) }
    val choice: MutableState = remember(c) { SnapshotState(null) }
    val chosen = choice.value as String?
    val apply: suspend CoroutineScope.() -> Unit = {
        if (chosen != null) { store.put(Language.KEY, chosen); Language.apply(activity, chosen); language.value = chosen }
    }
    // Keyed on chosen, so a different choice runs apply again with that code; while chosen is null
    // the block does nothing.
    Effects.launchedEffect(c, apply, chosen)
    // tryEmit does not suspend, so a click can emit directly; its result becomes the action's
    // return value.
    val go = { screen: Screen -> object : Action { override fun invoke() = activity.deepLinkBus.navigation.tryEmit(screen) } }
    Components.layout(c, null, { cc: Any?, _: Any? ->
        val k = cc as Composer
        Components.text(k, StringResources.stringResource(R.string.settings_title, k), null)
        Components.layout(k, null, ComposeContentLambda(5, language, choice))
        Components.layout(k, null, ComposeContentLambda(6, go(Screen.APP_FILTER), StringResources.stringResource(R.string.settings_app_filter_summary, k)))
        entry(k, R.string.settings_stats, go(Screen.STATS))
        entry(k, R.string.settings_speed_test, go(Screen.SPEED_TEST))
        TvPairSection.show(k)
    })
}

// SPEED_TEST: kind 0 over the tester's state; the test stops when the screen is left.
fun SpeedTestScreen(c: Composer) {
    // Remembered so one tester and its state survive recomposition.
    val tester = remember(c) { SpeedTester(Effects.mainScope()) }
    // Stops the tester when this effect is disposed, cancelling a test in progress.
    val dispose = { _: Any? -> DisposableResult { tester.stop() } }
    Effects.disposableEffect(tester, dispose, c)
    val state = Effects.collectAsState(tester.state, c)
    Components.layout(c, null, ComposeContentLambda(0, state, tester))
}
