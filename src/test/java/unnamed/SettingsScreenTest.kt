/*
 * Robolectric tests that build MainActivity, jump straight to a screen through its deepLinkBus and
 * read the Compose tree as text through ComposeHostView. They cover the language switch, the speed
 * test against a TestBackend or a silent socket, and the app filter as the VPN side reads it. They
 * also cover app search with icons, back navigation, and traffic statistics bucketed in the local
 * zone.
 */
package unnamed

import android.content.Intent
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
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.dordebex.app.data.local.AppDatabase
import com.dordebex.app.data.local.entity.TrafficLogEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private var backend: TestBackend? = null

    /**
     * The TimeZone and Locale defaults are JVM-wide. The statistics tests change the zone, and
     * without this reset later tests would bucket and format their times in it.
     */
    @After fun tearDown() { backend?.stop(); Locale.setDefault(Locale.US); TimeZone.setDefault(TimeZone.getTimeZone("UTC")) }

    private fun open(screen: Screen): Pair<MainActivity, ComposeHostView> {
        // A fresh in-memory key store before each activity, so the app makes its database key
        // anew, as on a new device.
        AndroidKeyStore.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        activity.deepLinkBus.navigation.tryEmit(screen)
        return activity to ComposeHostView.of(activity)
    }

    @Test fun languageChoiceIsStoredAndChangesTheShownStrings() {
        val (activity, host) = open(Screen.SETTINGS)
        val en = host.screen()
        assertTrue(en, "#SETTINGS" in en && "Settings" in en && "App filter" in en)
        assertTrue(host.click("Русский"))
        val ru = host.screen()
        // The choice is stored as "ru" under Language.KEY in the app's KeyValueStore, and
        // getString on the activity already resolves the Russian title.
        assertEquals("ru", (activity.container().keyValueStoreProvider.get() as KeyValueStore).get(Language.KEY))
        assertEquals("Настройки", activity.getString(com.dordebex.app.R.string.settings_title))
        assertTrue(ru, "Настройки" in ru && "Фильтр приложений" in ru)
        // The settings rows lead to their screens.
        assertTrue(host.click("Тест скорости"))
        assertTrue(host.screen().contains("#SPEED_TEST"))
    }

    @Test fun speedTestGoesThroughItsPhasesToDone() {
        backend = TestBackend()
        val (_, host) = open(Screen.SPEED_TEST)
        assertTrue(host.screen(), "Press Start to measure" in host.screen())
        assertTrue(host.click("Start"))
        // With a condition, screen keeps running the looper until Done shows or settle's 10 s
        // pass.
        val done = host.screen { "Done" in it }
        assertTrue(done, "Done" in done && "Mbps" in done && "—" !in done)
    }

    // Stop cancels the HTTP call the test's thread is blocked in: the server sees the connection closed at once.
    @Test fun speedTestShowsItsPhaseInTheLanguageAndStopReleasesTheBlockedCall() {
        // A bare socket that accepts but never answers, so the app's request stays blocked until
        // Stop. The 5 s soTimeout makes an accept that never comes throw instead of hanging.
        val server = java.net.ServerSocket(0).apply { soTimeout = 5000 }
        System.setProperty("dordebex.backend.url", "http://127.0.0.1:${server.localPort}/")
        val (_, host) = open(Screen.SETTINGS)
        host.screen()
        assertTrue(host.click("Русский"))
        host.screen()
        assertTrue(host.click("Тест скорости"))
        host.screen()
        assertTrue(host.click("Старт"))
        host.screen()
        // The app's other calls to the backend come here too: the ping's connection is the one that asks for it.
        val socket = generateSequence { server.accept().apply { soTimeout = 3000 } }.first { "api/v1/ping" in it.getInputStream().bufferedReader().readLine() }
        val measuring = host.screen { "Стоп" in it }
        assertTrue(measuring, "Замер пинга" in measuring && "Ping" !in measuring)
        assertTrue(host.click("Стоп"))
        // readBytes returns only at end of stream, so it waits for the app to close the ping's
        // connection once Stop cancels the call. After 3 s of silence it throws instead.
        socket.getInputStream().readBytes()
        assertTrue(host.screen { "Старт" in it }, "Нажмите «Старт»" in host.screen())
        server.close()
    }

    @Test fun speedTestShowsAnErrorWhenTheServerIsDown() {
        // Stopped at once, so its URL names a loopback port nothing listens on, and the connection
        // is refused.
        backend = TestBackend().also { it.stop() }
        System.setProperty("dordebex.backend.url", backend!!.url)
        val (_, host) = open(Screen.SPEED_TEST)
        host.screen()
        assertTrue(host.click("Start"))
        val shown = host.screen { "can't be reached" in it }
        assertTrue(shown, "The speed test server can't be reached" in shown && "Start" in shown)
    }

    @Test fun filterModeAndCheckedAppsAreStoredWhereTheVpnSideReadsThem() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        for ((pkg, name) in listOf("org.example.mail" to "Mail", "org.example.maps" to "Maps")) {
            pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = name } })
        }
        val (activity, host) = open(Screen.APP_FILTER)
        assertTrue(host.screen { "Maps" in it }, "[x] [click]\n    All apps" in host.screen())
        assertTrue(host.click("Only checked"))
        // A whitelist without apps would carry nothing: the screen warns.
        assertTrue(host.screen(), "no app goes through the VPN" in host.screen())
        assertTrue(host.click("Mail"))
        val shown = host.screen()
        assertTrue(shown, "1 checked" in shown && "no app goes" !in shown)
        val repository = activity.container().serverRepositoryProvider.get() as ServerRepository
        // The mode is a preference, written a moment after the table: wait for what the VPN side would see.
        val stored = { expected: AppFilterConfig ->
            var seen: AppFilterConfig? = null
            for (i in 0 until 200) { host.screen(); seen = runBlocking { repository.appFilter().first().let { it.copy(apps = it.apps.toSet()) } }; if (seen == expected) break; Thread.sleep(10) }
            seen
        }
        assertEquals(AppFilterConfig(FilterMode.WHITELIST, setOf("org.example.mail")), stored(AppFilterConfig(FilterMode.WHITELIST, setOf("org.example.mail"))))
        assertTrue(host.click("Check all"))
        assertTrue(host.click("All but checked"))
        host.screen()
        val all = AppFilterConfig(FilterMode.BLACKLIST, setOf("org.example.mail", "org.example.maps"))
        assertEquals(all, stored(all))
    }

    @Test fun searchNarrowsTheAppListByLabelOrPackageAndEachRowShowsItsIcon() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        for ((pkg, name) in listOf("org.example.mail" to "Mail", "org.example.maps" to "Maps", "net.other.cal" to "Calendar")) {
            pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = name } })
            pm.setApplicationIcon(pkg, android.graphics.drawable.ColorDrawable(0xff336699.toInt()))
        }
        val (_, host) = open(Screen.APP_FILTER)
        var all = host.screen { "#image" in it }
        // Icons arrive after the rows, so the dump is read again every 10 ms, up to 200 times,
        // while any row still shows #placeholder.
        repeat(200) { if ("#placeholder" in all) { Thread.sleep(10); all = host.screen() } }
        assertEquals(all, 3, Regex("#image \\d+x\\d+").findAll(all).count())
        // Case is ignored: MA finds Mail and Maps, while Calendar's label and package have no such
        // pair of letters.
        assertTrue(host.type("Search apps", "MA"))
        val byLabel = host.screen()
        assertTrue(byLabel, "Search apps: \"MA\"" in byLabel && "Mail" in byLabel && "Maps" in byLabel && "Calendar" !in byLabel)
        assertTrue(host.type("Search apps", "other"))
        val byPackage = host.screen()
        assertTrue(byPackage, "Calendar" in byPackage && "Mail" !in byPackage)
    }

    @Test fun backReturnsToTheParentScreenAndLeavesTheAppFromMain() {
        val (activity, host) = open(Screen.STATS)
        host.screen()
        // STATS sits under SETTINGS, which sits under MAIN, so each back goes one level up, and
        // the dump starts with the screen's tag.
        for (parent in listOf("#SETTINGS", "#MAIN")) {
            activity.onBackPressed()
            assertTrue(host.screen().startsWith(parent))
        }
        assertTrue(host.click("Speed test"))
        host.screen()
        // Speed test reached from MAIN goes back to MAIN without finishing the activity; only back
        // on MAIN finishes it.
        activity.onBackPressed()
        assertTrue(host.screen().startsWith("#MAIN") && !activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test fun statisticsAreReadAgainWhenTheScreenIsEnteredAgain() {
        val (activity, host) = open(Screen.STATS)
        assertTrue(host.screen { "Sessions" in it }, "Sessions\n  0" in host.screen())
        activity.onBackPressed()
        host.screen()
        val dao = (activity.container().appDatabaseProvider.get() as AppDatabase).appFilterDao()
        // One 2048-byte row stamped now in epoch seconds, written while statistics is not shown.
        // 2048 / 1024 shows as 2.0 KB, and only a fresh read on re-entry can show it.
        dao.insertUsage(TrafficLogEntity(2048, 60, "s1", System.currentTimeMillis() / 1000, true))
        assertTrue(host.click("Traffic statistics"))
        assertTrue(host.screen { "2.0 KB" in it }, "Sessions\n  1" in host.screen())
    }

    @Test fun statisticsShowTodaysHoursAndThisWeeksDaysInTheLocalZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        val (activity, host) = open(Screen.SETTINGS)
        val dao = (activity.container().appDatabaseProvider.get() as AppDatabase).appFilterDao()
        // Today at 10:30 Tokyo time in epoch seconds; the seconds and milliseconds of now are
        // kept.
        val tenThirty = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 30) }.timeInMillis / 1000
        // 1536 KB plus the 512 KB below make 2048 KB, shown as 2.0 MB. 3725 s plus 60 s make 3785
        // s, which shows as 1h 3m.
        dao.insertUsage(TrafficLogEntity(1536 * 1024, 3725, "s1", tenThirty, true))
        dao.insertUsage(TrafficLogEntity(512 * 1024, 60, "s1", tenThirty + 600, true))
        host.screen()
        assertTrue(host.click("Traffic statistics"))
        val day = host.screen { "10:00" in it }
        // Totals: 2 MB in two sessions over 1h 3m; the hour slots are local hours, labelled every third one.
        assertTrue(day, "2.0 MB" in day && "1h 3m" in day && "Sessions\n" in day && "2\n" in day)
        // The second row, ten minutes later, stays in the 10 o'clock slot, so that slot holds the
        // whole 2.0 MB.
        assertTrue(day, "0:00 3:00 6:00 9:00 12:00 15:00 18:00 21:00" in day && "10:00  2.0 MB" in day)
        assertTrue(host.click("Week"))
        val week = host.screen { "Mon Tue" in it }
        val today = java.text.SimpleDateFormat("EEEE", Locale.US).format(java.util.Date(tenThirty * 1000))
        assertTrue(week, "Mon Tue Wed Thu Fri Sat Sun" in week && "$today  2.0 MB" in week)
    }

    @Test fun usageIsSummedPerSlotFromTheLocalMondayInASundayFirstLocale() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        // The Sunday at 23:00 New York time in milliseconds, with now's milliseconds kept. monday
        // is the Monday six days before at midnight, in seconds.
        val sunday = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 20, 23, 0, 0) }.timeInMillis
        val monday = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 14, 0, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis / 1000
        // 100 bytes at Monday 01:00, then 50 and 25 bytes at Sunday 02:00 and 02:30, with
        // durations of 10, 5 and 1 s.
        val rows = listOf(TrafficLogEntity(100, 10, "s", monday + 3600, true), TrafficLogEntity(50, 5, "s", monday + 6 * 86400 + 7200, true),
            TrafficLogEntity(25, 1, "s", monday + 6 * 86400 + 9000, true))
        val dao = object : TrafficLogDao {
            override fun insertUsage(entry: UsageEntry) {}
            override fun trafficSince(since: Long) = rows.filter { it.timestamp >= since }
        }
        // In the US locale weeks start on Sunday, yet the week slots begin on the local Monday.
        // Only slots with rows are listed; Sunday's slot holds 50 + 25 bytes, 2 sessions and 5 + 1
        // seconds.
        assertEquals(listOf(TrafficEntry(monday, 100, 1, 10), TrafficEntry(monday + 6 * 86400, 75, 2, 6)),
            SubscriptionRepository.usage(dao, TrafficPeriod.WEEK, sunday))
        // Both Sunday rows fall in the 02:00 hour slot, the only non-empty one.
        assertEquals(listOf(TrafficEntry(monday + 6 * 86400 + 7200, 75, 2, 6)), SubscriptionRepository.usage(dao, TrafficPeriod.DAY, sunday))
        // The month: its four week slots, the empty ones with zero, this week last.
        assertEquals(listOf(-21, -14, -7).map { TrafficEntry(monday + it * 86400L, 0, 0, 0) } + TrafficEntry(monday, 175, 3, 16),
            SubscriptionRepository.usage(dao, TrafficPeriod.MONTH, sunday))
    }
}
