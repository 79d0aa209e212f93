package unnamed

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.dordebex.app.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private var backend: TestBackend? = null

    @After fun tearDown() { backend?.stop(); Locale.setDefault(Locale.US) }

    private fun open(screen: Screen): Pair<MainActivity, ComposeHostView> {
        AndroidKeyStore.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        activity.deepLinkBus.navigation.tryEmit(screen)
        return activity to (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeHostView)
    }

    private fun ComposeHostView.shown(): String { shadowOf(Looper.getMainLooper()).idle(); return dump() }

    // Waits (on the main looper) until the screen shows the text.
    private fun ComposeHostView.await(text: String): String {
        repeat(200) { val s = shown(); if (text in s) return s; Thread.sleep(10) }
        return shown()
    }

    @Test fun languageChoiceIsStoredAndChangesTheShownStrings() {
        val (activity, host) = open(Screen.SETTINGS)
        val en = host.shown()
        assertTrue(en, "#SETTINGS" in en && "Settings" in en && "App filter" in en)
        assertTrue(host.click("Русский"))
        val ru = host.shown()
        assertEquals("ru", (activity.container().keyValueStoreProvider.get() as KeyValueStore).get(Language.KEY))
        assertEquals("Настройки", activity.getString(com.dordebex.app.R.string.settings_title))
        assertTrue(ru, "Настройки" in ru && "Фильтр приложений" in ru)
        // The settings rows lead to their screens.
        assertTrue(host.click("Тест скорости"))
        assertTrue(host.shown().contains("#SPEED_TEST"))
    }

    @Test fun speedTestGoesThroughItsPhasesToDone() {
        backend = TestBackend()
        val (_, host) = open(Screen.SPEED_TEST)
        assertTrue(host.shown(), "Press Start to measure" in host.shown())
        assertTrue(host.click("Start"))
        val done = host.await("Done")
        assertTrue(done, "Done" in done && "Mbps" in done && "—" !in done)
    }

    @Test fun speedTestShowsAnErrorWhenTheServerIsDown() {
        backend = TestBackend().also { it.stop() }
        System.setProperty("dordebex.backend.url", backend!!.url)
        val (_, host) = open(Screen.SPEED_TEST)
        host.shown()
        assertTrue(host.click("Start"))
        val shown = host.await("can't be reached")
        assertTrue(shown, "The speed test server can't be reached" in shown && "Start" in shown)
    }
}
