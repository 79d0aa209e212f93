/*
 * Drives the account, sign-in, devices and TV-pairing screens end to end through MainActivity
 * while a BackendServer the test starts answers the app's HTTP calls. Field initialisers run in
 * order: the server starts, its URL goes into the system property, and then the activity is set
 * up, so the app is built against that URL; stop() puts the property back. Tests move between
 * screens with go(), act with tap() and wait with settle(). http() and otherDevice() act as other
 * clients of the same server, and the backend's approvePending, markPaid and expireLogins change
 * its state mid-test.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.dordebex.app.MainActivity
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The account, sign-in and devices screens and TV pairing, driven through MainActivity against the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class AccountFlowTest {
    private val backend = BackendServer()
    /**
     * The property's earlier value, put back in stop() so later tests see it as before.
     */
    private val previous = System.getProperty("dordebex.backend.url")
    private val url = backend.start().also { System.setProperty("dordebex.backend.url", it) }
    private val controller = AndroidKeyStore.install().let { Robolectric.buildActivity(MainActivity::class.java).setup() }
    private val activity = controller.get()
    private val app = RuntimeEnvironment.getApplication()
    private val main = ComposeHostView.of(activity)
    private var host = main

    @After
    fun stop() {
        runCatching { backend.stop() }
        System.setProperty("dordebex.backend.url", previous)
    }

    // The screen once it shows what is asked. The main looper's clock (which the app's and the stand-in's timers
    // read) runs ten times faster than the real one, so the 3 s polls come quickly and nothing times out.
    private fun settle(until: (String) -> Boolean = { true }): String =
        host.screen(Duration.ofMillis(50), until).also { if (!until(it)) throw AssertionError("not reached:\n$it") }

    /**
     * Emits the screen on the navigation bus, then waits until the dump shows its #NAME marker.
     */
    private fun go(screen: Screen) = activity.deepLinkBus.navigation.tryEmit(screen).also { settle { "#$screen" in it } }

    /**
     * click reports whether a clickable element with that text was found, so a missing button
     * fails here, naming its text.
     */
    private fun tap(text: String) = assertTrue(text, host.click(text))

    private fun http(path: String, body: String?, token: String? = null): Map<*, *> {
        // A token, when given, is sent as a Bearer Authorization header.
        val request = Request.Builder().url(url + path).apply { token?.let { header("Authorization", "Bearer $it") } }
        // A body makes the request a JSON POST; without one it stays a GET.
        body?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        return Gson().fromJson(OkHttpClient().newCall(request.build()).execute().body!!.string(), Map::class.java)
    }

    // Another device of the Telegram user signs in through the bot; returns its session token.
    private fun otherDevice(telegramId: Long, name: String, platform: String): String {
        // Starts a Telegram sign-in as that device and approves it for telegramId on the server.
        // It then reads the finished session's token from the login's status.
        val token = http("api/v1/auth/telegram", """{"deviceName":"$name","platform":"$platform"}""")["token"] as String
        backend.approvePending(telegramId)
        return (http("api/v1/auth/$token", null)["session"] as Map<*, *>)["token"] as String
    }

    // Signs this app in through the bot; returns the account.
    private fun signIn(telegramId: Long = 42): String {
        go(Screen.AUTH)
        tap("Sign in with Telegram")
        settle { "Confirm the sign-in in Telegram" in it }
        // approvePending returns the id of the account it signed in, which the tests pass on to
        // markPaid.
        return backend.approvePending(telegramId).also { settle { "#MAIN" in it } }
    }

    @Test
    fun loginApprovedOpensTheBotAndSignsIn() {
        go(Screen.ACCOUNT)
        val card = settle { "Sign in to manage your devices" in it }
        assertTrue(card, "Sign in with Telegram" in card && "Sign in with a code" in card)
        // While signed out, Devices is not clickable.
        assertFalse(host.click("Devices"))
        tap("Sign in with Telegram")
        settle { "#AUTH" in it }
        signIn()
        val opened = shadowOf(app).nextStartedActivity.data.toString()
        assertTrue(opened, opened.startsWith("tg://resolve?domain=dordebex_bot&start=login_"))
        // The new session's tokens are kept in the encrypted database's session table.
        assertNotNull((activity.container().appDatabaseProvider.get() as com.dordebex.app.data.local.AppDatabase).serverDao().getSession()?.accessToken)
        go(Screen.ACCOUNT)
        val account = settle { "42" in it }
        // A fresh sign-in lands on the free-trial plan.
        assertTrue(account, "Free trial" in account && "See and sign out your devices" in account)
    }

    // The free-trial session is signed out on both screens; the bot's sign-in then shows on both without more.
    @Test
    fun signInReachesTheMainAndAccountScreens() {
        // Creates the anonymous trial session first, which must still count as signed out.
        runBlocking { (((app as ComponentHolder).componentInstance() as DependencyContainer).networkModuleProvider.get() as NetworkModule).ensureSession() }
        go(Screen.ACCOUNT)
        settle { "Sign in to manage your devices" in it }
        go(Screen.MAIN)
        // Signed out, the main screen offers a plan and shows no free-trial label.
        assertTrue(settle { "Choose a plan" in it }, "Free trial" !in host.dump())
        signIn()
        // The sign-in reaches the already open main screen without navigating again.
        settle { "Free trial" in it && "Choose a plan" !in it }
        go(Screen.ACCOUNT)
        settle { "42" in it }
    }

    // Signed in, "Sign in with Telegram" starts no login; the router, finding the user signed in, drops a held one.
    @Test
    fun signedInStartsNoLoginAndTheRouterDropsAHeldOne() {
        signIn()
        go(Screen.AUTH)
        // The single TrafficTask held in the activity's ViewModelStore, whose links the router is
        // given below.
        val task = activity.viewModelStore.keys().map { activity.viewModelStore[it] }.filterIsInstance<TrafficTask>().single()
        tap("Sign in with Telegram")
        // pendingState false means the tap started no pending login; the server confirms this by
        // having none to approve.
        settle { !task.links.pendingState.value }
        assertNull(backend.approvePending(42))
        task.token = "held"
        runBlocking { UriRouter(task.links, activity, "https://t.me/dordebex_bot", 1).run() }
        assertNull(task.token)
    }

    @Test
    fun telegramLinkFallsBackToThePlainLink() {
        shadowOf(app).checkActivities(true)
        val browser = ComponentName("org.browser", "org.browser.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addDataScheme("https")
            addCategory(Intent.CATEGORY_DEFAULT)
        })
        signIn()
        val opened = shadowOf(app).nextStartedActivity.data.toString()
        // The app therefore opens the https link to the bot instead, with the same login_
        // parameter.
        assertTrue(opened, opened.startsWith("https://t.me/dordebex_bot?start=login_"))
    }

    @Test
    fun authCallbackFinishesAPendingLoginAfterARestart() {
        go(Screen.AUTH)
        tap("Sign in with Telegram")
        settle { "Confirm the sign-in in Telegram" in it }
        // The activity is destroyed while the login is still pending, and only then is the login
        // approved.
        controller.pause().stop().destroy()
        backend.approvePending(42)
        val callback = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse("dordebex://auth_callback"))
        // A new activity started by the auth_callback link must finish the login on its own, so
        // the pending login outlives the old activity.
        host = ComposeHostView.of(Robolectric.buildActivity(MainActivity::class.java, callback).setup().get())
        settle { "#MAIN" in it }
        go(Screen.ACCOUNT)
        settle { "42" in it }
    }

    @Test
    fun loginExpiredOrFailingShowsTheError() {
        go(Screen.AUTH)
        tap("Sign in with Telegram")
        settle { "Confirm the sign-in in Telegram" in it }
        // Expiring the pending login must show the timeout message.
        backend.expireLogins()
        settle { "The sign-in timed out. Try again." in it }
        tap("Sign in with Telegram")
        settle { "Confirm the sign-in in Telegram" in it }
        // Clearing the server's logins makes the status check fail another way, which must show
        // the server error and not the timeout text.
        backend.logins.clear()
        val failed = settle { "The server could not sign you in. Try again later." in it }
        assertFalse(failed, "timed out" in failed)
    }

    @Test
    fun accountCardShowsThePlanItsExpiryAndRenewal() {
        val id = signIn()
        backend.markPaid(id)
        go(Screen.ACCOUNT)
        val paid = settle { "Standard" in it }
        // The card shows the expiry date formatted as dd.MM.yyyy in the default locale.
        assertTrue(paid, SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(backend.accounts[id]!!.expiresAt)) in paid)
        // Moving expiresAt a second into the past turns the paid plan into EXPIRED in toUserState
        // once the account is read again after the screen is reopened.
        backend.accounts[id]!!.expiresAt = System.currentTimeMillis() - 1000
        go(Screen.MAIN)
        go(Screen.ACCOUNT)
        val expired = settle { "Renew your plan in the bot" in it }
        assertTrue(expired, "Expired" in expired && "Expires" !in expired)
    }

    @Test
    fun devicesSheetListsThisDeviceFirstAndRevokesOthers() {
        backend.markPaid(signIn())
        otherDevice(42, "Living room", "Android TV")
        go(Screen.ACCOUNT)
        tap("Devices")
        val sheet = settle { "Living room" in it }
        // This device plus Living room make 2 against the limit of 3 that the paid account has.
        assertTrue(sheet, "2 of 3 devices" in sheet)
        assertTrue(sheet, sheet.indexOf("This device") < sheet.indexOf("Current") && sheet.indexOf("Current") < sheet.indexOf("Other devices"))
        // The Android TV platform is listed with a TV prefix.
        assertTrue(sheet, sheet.indexOf("Other devices") < sheet.indexOf("Living room") && "TV • Android TV" in sheet)
        tap("Sign out")
        settle { "No other devices" in it }
        // Signing out the other device leaves one device on the server.
        assertEquals(1, backend.devices.size)
    }

    @Test
    fun devicesSheetClosesOnBackAndOnAddATvThenBackReturnsToMain() {
        backend.markPaid(signIn())
        go(Screen.ACCOUNT)
        tap("Devices")
        settle { "#sheet" in it }
        // Back first closes the sheet and keeps the account screen.
        activity.onBackPressed()
        settle { "#ACCOUNT" in it && "#sheet" !in it }
        tap("Devices")
        // Add is enabled once the devices are loaded.
        settle { host.findByText("Add a TV")?.nearestClick()?.enabled == true }
        tap("Add a TV")
        // Add a TV also closes the sheet and stays on the account screen.
        settle { "#ACCOUNT" in it && "#sheet" !in it }
        activity.onBackPressed()
        settle { "#MAIN" in it }
        // The next back returns to main instead of finishing the activity.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun removeAllFreesTheSlotsAtTheLimit() {
        val id = signIn()
        backend.markPaid(id)
        val tv = otherDevice(42, "Living room", "Android TV")
        otherDevice(42, "Work", "Windows 11")
        go(Screen.ACCOUNT)
        tap("Devices")
        // Two other devices plus this one fill the three slots.
        val full = settle { "3 of 3 devices" in it }
        assertTrue(full, "The device limit is reached" in full)
        tap("Remove all")
        settle { "No other devices" in it }
        // The removed TV's own token is now refused with session revoked.
        assertEquals("session revoked", http("api/v1/account", null, tv)["error"])
        // A device limit of 0 is shown as no limit once the list is refreshed.
        backend.accounts[id]!!.deviceLimit = 0
        tap("Refresh")
        settle { "1 devices, no limit" in it }
    }

    // From the account screen; an expired code goes with its timeout message.
    @Test
    fun signInWithACodeShowsTheCodeUntilItExpires() {
        go(Screen.ACCOUNT)
        tap("Sign in with a code")
        settle { "#AUTH" in it && "Valid for 5 min" in it }
        backend.expireLogins()
        // After expiry, the timeout message replaces the code.
        assertFalse(settle { "The sign-in timed out" in it }.contains("Your code"))
    }

    @Test
    fun tvShowsAPairCodeThatAPaidPhoneConfirms() {
        go(Screen.AUTH)
        tap("Sign in with a code")
        // The code is the word after "Your code: " in the dump.
        val code = Regex("Your code: (\\w+)").find(settle { "Valid for 5 min" in it })!!.groupValues[1]
        val phone = otherDevice(7, "Phone", "Android 14")
        // The phone's account is found by its telegramId 7 and made paid, since only a paid phone
        // may confirm.
        backend.markPaid(backend.accounts.values.first { it.telegramId == 7L }.id)
        assertEquals(true, http("api/v1/pair/confirm", """{"code":"$code"}""", phone)["success"])
        // The confirmed code signs this app in as the phone's user, so the account screen shows 7
        // and the paid plan.
        settle { "#MAIN" in it }
        go(Screen.ACCOUNT)
        val account = settle { "Standard" in it }
        assertTrue(account, "7" in account)
    }

    @Test
    fun phoneConfirmsAPairCodeOnlyWhenPaidAndShowsNetworkErrors() {
        val section = ComposeHostView(activity)
        // Hosts TvPairSection alone in a second ComposeHostView, so the section can be driven
        // apart from the app's screens.
        section.setContent(ComposableBlock({ c: Any?, _: Any? -> TvPairSection.show(c as Composer) }, false, 1))
        host = section
        // A code on the pairingCodes bus makes the section show it with a Confirm button.
        activity.deepLinkBus.pairingCodes.tryEmit("ABC123")
        settle { "ABC123" in it }
        tap("Confirm")
        // Signed out, confirming is refused with the paid-plan message.
        settle { "Sign in with a paid plan first" in it }
        tap("✕")
        // ✕ dismisses the code together with its error.
        assertFalse(settle { "ABC123" !in it }.contains("paid plan first"))
        host = main
        backend.markPaid(signIn())
        // A TV-side pair request, made without a token, yields a fresh code.
        val code = http("api/v1/pair", """{"platform":"Android TV"}""")["code"] as String
        host = section
        activity.deepLinkBus.pairingCodes.tryEmit(code)
        settle { code in it }
        tap("Confirm")
        settle { "The TV is signed in" in it }
        // The server's login entry for that code now holds a session for the TV.
        assertNotNull(backend.logins[code]!!["session"])
        activity.deepLinkBus.pairingCodes.tryEmit("NEW123")
        // A new code resets the section, dropping the earlier success.
        assertFalse(settle { "NEW123" in it }.contains("The TV is signed in"))
        // With the server stopped, Confirm must report the lost connection.
        backend.stop()
        tap("Confirm")
        settle { "No connection to the server" in it }
    }
}
