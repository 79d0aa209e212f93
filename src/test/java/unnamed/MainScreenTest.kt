/*
 * Drives MainActivity under Robolectric against a local backend whose URL goes into a system
 * property before each launch, then reads the screen as a text dump of the composed nodes and taps
 * elements by their visible text. Most tests sign in through the repository first, so the backend
 * already knows the account when the activity starts; the others launch signed out. Every
 * interaction goes through tap, shows or waitFor, which settle the main looper and background work
 * before looking, and which fail with the screen's dump when a text is missing. The view model,
 * the connection manager and the dependency container are looked up again from the app and the
 * activity on each use.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Looper
import androidx.datastore.preferences.core.edit
import com.dordebex.app.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService

// The main screen as the app shows it: MainActivity against the backend stand-in, read and tapped on the node tree.
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Started in start and stopped in stop; its start returns the URL that the app reads from the
     * system property.
     */
    private val backend = BackendServer()
    /**
     * Read when the test instance is built, before start overwrites the property, and put back in
     * stop.
     */
    private val previous = System.getProperty("dordebex.backend.url")
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    /**
     * These are getters, not stored values, so the container and the manager are fetched from the
     * app on every use, after the app has built them.
     */
    private val container get() = (app as ComponentHolder).componentInstance() as DependencyContainer
    private val manager get() = container.connectionManagerProvider.get() as ConnectionManager
    /**
     * Finds the one SessionRepository among the activity's view models. single() throws when there
     * is none or more than one, so this may only be read after launch.
     */
    private val vm get() = activity.viewModelStore.keys().map { activity.viewModelStore[it] }.filterIsInstance<SessionRepository>().single()

    @Before fun start() {
        // Must run before launch, so that the app reaches this backend from its very first
        // request.
        System.setProperty("dordebex.backend.url", backend.start())
        AndroidKeyStore.install()
        ShadowVpnService.setPrepareResult(null) // the VPN consent was given before
        // Gives the device a network; the server choice test later clears all networks to take the
        // internet away.
        DeviceHost.online(app)
    }

    @After fun stop() {
        backend.stop()
        System.setProperty("dordebex.backend.url", previous)
    }

    // Signs in through the bot (Telegram user 1); returns the account.
    private fun signIn(): String = runBlocking {
        val account = (container.connectionRepositoryProvider.get() as ConnectionRepository).account
        val login = account.startLogin().getOrThrow()
        // approvePending returns the account of the approved login, and the !! fails the test if
        // no login was pending. checkAuthStatus with the login's token then completes the sign-in
        // before the account is returned.
        backend.approvePending(1)!!.also { account.checkAuthStatus(login.token).getOrThrow() }
    }

    /**
     * setup takes the activity through create, start and resume; the instance is kept for the vm,
     * host and shadow lookups.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity = it }
    private val host get() = ComposeHostView.of(activity)

    // The screen once the main looper and the background work have settled on it.
    private fun screen(until: (String) -> Boolean = { true }) = host.screen(until = until)

    /**
     * Waits for the text first, so a tap never races a screen that is still loading. Idling the
     * main looper after the click lets its handlers run before the next check.
     */
    private fun tap(text: String) {
        screen { it.contains(text) }
        assertTrue("no $text in\n" + host.dump(), host.click(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Signed out: the first connect opens a session (a free trial) and takes the servers it may use.
    @Test fun connectButtonConnectsThenDisconnects() {
        launch()
        tap("Connect")
        // consent answers only when the system started the consent activity; with a null prepare
        // result it does nothing.
        consent()
        shows("Cancel connection")
        shows("Connecting…")
        // The tunnel's report (the VPN service's part), once the request has started the tunnel and so taken its
        // session id.
        waitFor { vm.targetLabel == 1 && !vm.stateFlow.value }
        manager.updateTunnelState(ConnectionState.Connected, manager.nextSessionId())
        assertTrue(shows("Disconnect").contains("Connected"))
        tap("Disconnect")
        shows("Disconnected")
        // The two spaces and the line break match the button's own line in the dump, so the word
        // "Connected" elsewhere on the screen cannot satisfy this check.
        shows("  Connect\n")
        assertEquals(ConnectionState.Idle, manager.state.value)
    }

    // The status line for each state, and a message (a failed connect, a block) in place of it.
    @Test fun statusLineFollowsEachState() {
        launch()
        fun status(state: ConnectionState, connecting: Boolean = false, blocked: Boolean = false, message: String? = null): String {
            // Replaces the activity's content with the status composable alone, so the last line
            // of the dump is the status text.
            host.setContent(ComposableBlock({ c: Any?, _: Any? -> UiComponentsKt.ConnectionStatus(state, connecting, blocked, message, c as Composer, 0) }, true, 1))
            return screen().trim().lines().last().trim()
        }
        assertEquals("Disconnected", status(ConnectionState.Idle))
        assertEquals("Connecting…", status(ConnectionState.Connecting))
        assertEquals("Connecting…", status(ConnectionState.Reconnecting))
        assertEquals("Connecting…", status(ConnectionState.Idle, connecting = true))
        assertEquals("Connected", status(ConnectionState.Connected))
        // When the account is not blocked, the error's own text wins over the message.
        assertEquals("The tunnel failed", status(ConnectionState.Error("The tunnel failed"), message = "No internet connection"))
        // When the account is blocked, the message takes the place of the error text.
        assertEquals("No internet connection", status(ConnectionState.Error("The tunnel failed"), blocked = true, message = "No internet connection"))
        // Blocked with no message, the status falls back to Disconnected rather than showing the
        // error text.
        assertEquals("Disconnected", status(ConnectionState.Error("The tunnel failed"), blocked = true))
    }

    @Test fun signedOutUserIsAskedToSignInForTheAccount() {
        launch()
        tap("Account and devices")
        tap("Sign in")
        // The dump starts with the current route's marker, so a leading "#AUTH" means the sign-in
        // screen is showing.
        assertTrue(screen { it.startsWith("#AUTH") }.startsWith("#AUTH"))
    }

    // The trial session a first connect opens is no sign-in: the sheet asks for one, and shows the trial's quota.
    @Test fun trialSessionIsSignedOutAndTheSheetShowsItsQuota() {
        launch()
        tap("Connect")
        consent()
        waitFor { vm.u.value != null }
        tap("Choose a plan")
        // The quota line comes from the trial session that the connect opened: 10 GB and 1 device.
        assertTrue(shows("Sign in to buy a plan").contains("10 GB · 1 devices"))
    }

    // Shown again while the activity stays resumed, the main screen refreshes as on a resume.
    @Test fun mainScreenRefreshesWhenShownAgain() {
        val account = signIn()
        launch()
        shows("Free trial")
        // Leaves the main screen through the deep-link bus while the activity stays resumed, so no
        // onResume fires.
        activity.deepLinkBus.navigation.tryEmit(Screen.SETTINGS)
        screen { it.startsWith("#SETTINGS") }
        backend.markPaid(account)
        // Clearing lastRefresh lifts the five-second limit, so showing MAIN again really fetches
        // the account that is now paid.
        vm.lastRefresh = 0
        activity.deepLinkBus.navigation.tryEmit(Screen.MAIN)
        shows("until")
    }

    @Test fun vpnConsentResultStartsTheConnect() {
        signIn()
        // A non-null prepare intent means the system still needs consent, so Connect has to start
        // that intent for a result.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        launch()
        screen { it.contains("Amsterdam") }
        tap("Connect")
        val consent = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.net.vpn.PREPARE", consent.intent.action)
        // Answering RESULT_OK is what lets the connect go on; the screen then offers to cancel it.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null)
        assertTrue(screen { it.contains("Cancel connection") }.contains("Cancel connection"))
    }

    // The sheet's option rows: mark, title, price (the details line is the same for all).
    private fun options(): List<String> = screen { "(*)" in it }.lines().map { it.trim() }
        .let { l -> l.indices.filter { l[it] == "(*)" || l[it] == "( )" }.map { "${l[it]} ${l[it + 1]} ${l[it + 2]}" } }

    // A plan with more durations than the others: prices in one currency or none, as the locale orders them.
    private fun oddPrices() {
        fun price(currency: String, amount: String) = mapOf("currency" to currency, "amount" to amount)
        // Builds the plan entries in the backend's map shape; each duration's payment URL carries
        // its day count.
        fun duration(days: Int, vararg prices: Map<String, String>) = BackendServer.map("days", days, "prices", prices.toList(), "botPaymentUrl", "https://pay.example/$days")
        // The plan is added after the backend's own plans. Its durations differ in currencies: 30
        // days has both USD and RUB, 7 days only XTR, 1 day only RUB, and 14 days none at all.
        backend.plans += BackendServer.map("trafficLimit", 0, "deviceLimit", 2, "durations", listOf(
            duration(1, price("RUB", "100")), duration(7, price("XTR", "60")), duration(30, price("USD", "3.5"), price("RUB", "299")), duration(14),
        ))
    }

    @Test fun sheetPricesInDollarsFirstOutsideRussian() {
        // Must run before signIn and launch, so that the sheet reads the added plan.
        oddPrices()
        signIn()
        launch()
        // The plan card: the free trial's traffic meter.
        shows("0 B / 10.00 GB")
        // Worked example for the expected options. Day has only roubles, and 100 / 92.5 ≈ 1.081
        // shows as $1.08. Month has a dollar price, so 3.5 shows as $3.50 and its roubles are not
        // used. The 14-day duration has no price and reads Unknown. Week shows its XTR amount with
        // a star.
        tap("Free trial")
        // The rouble price is converted at the backend's rate (92.5 roubles a dollar).
        assertEquals(listOf("( ) Day $1.08", "( ) Week 60 ⭐", "( ) 14 Unknown", "(*) Month $3.50"), options())
    }

    /**
     * The ru qualifier switches the locale, so the same plan now prefers roubles. Month shows 299₽
     * and Day shows its 100 roubles with no conversion.
     */
    @Config(qualifiers = "ru")
    @Test fun sheetPricesInRoublesFirstInRussian() {
        oddPrices()
        signIn()
        launch()
        tap("Пробный период")
        assertEquals(listOf("( ) День 100₽", "( ) Неделя 60 ⭐", "( ) 14 Неизвестно", "(*) Месяц 299₽"), options())
    }

    // Without plans the fallback prices show; they carry no payment URL, so Buy does nothing.
    @Test fun fallbackPricesWhilePlansAreMissing() {
        backend.plans.clear()
        signIn()
        launch()
        tap("Free trial")
        assertEquals(listOf("( ) Day $0.16", "( ) Week $0.70", "(*) Month $2.16", "( ) 3 months $5.41", "( ) Year $16.22"), options())
        // The click's result is not checked. What matters is that no activity starts and that the
        // sheet, marked #sheet in the dump, stays open.
        host.click("Buy · $2.16")
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(screen().contains("#sheet"))
    }

    // Buy opens the chosen duration's payment page (after the notification permission); the payment, once the
    // backend has it, shows the thank-you overlay.
    @Test fun buyOpensPaymentPageAndThePaymentIsConfirmed() {
        val account = signIn()
        launch()
        tap("Free trial")
        tap("Year")
        tap("Buy · $29.00")
        // The first Buy asks for POST_NOTIFICATIONS before it opens anything.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions.single())
        // A result of 0 is PackageManager.PERMISSION_GRANTED; answering with it is what lets the
        // purchase go on to the payment page.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        // The link's start parameter carries the chosen duration, 365 days.
        assertEquals("https://t.me/dordebex_bot?start=pay_365", shadowOf(activity).nextStartedActivity.dataString)
        // Opening the page also closes the sheet.
        assertFalse(screen().contains("#sheet"))
        backend.markPaid(account)
        // Emitting the callback with status=ok after markPaid makes the app check the account,
        // which is now paid.
        container.mainDispatcherProvider.get().let { (it as MainDispatcher).paymentCallbacks.tryEmit("dordebex://payment_callback?status=ok") }
        shows("Payment received. Thank you!")
        // The confirmed payment also removes the stored pending session.
        assertNull(runBlocking { vm.configClient.fetchSessionInfo() })
        tap("Payment received. Thank you!")
        assertFalse(screen().contains("Payment received"))
    }

    @Test fun signedOutUserSeesLoginInTheSheet() {
        launch()
        tap("Choose a plan")
        shows("Sign in to buy a plan")
        tap("Login")
        assertTrue(screen { it.startsWith("#AUTH") }.startsWith("#AUTH"))
    }

    @Test fun serverChoiceAndConnectErrorBanner() {
        signIn()
        launch()
        // Tapping the current server opens the picker, and picking Frankfurt closes it again.
        tap("Amsterdam")
        tap("Frankfurt")
        waitFor { vm.G.value?.id == "de-1" }
        // Only the chosen server's name remains on the screen, which shows that the picker has
        // closed.
        assertEquals(listOf("Frankfurt"), screen().lines().map { it.trim() }.filter { it in setOf("Amsterdam", "Frankfurt", "Helsinki") })
        // Without internet outside the VPN the connect fails and says so in place of the status line.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).clearAllNetworks()
        // With every network cleared, this connect is expected to fail, and the banner's text
        // includes "Warning".
        tap("Connect")
        consent()
        assertTrue(shows("No internet connection").contains("Warning"))
        // With the error banner, the help card: it opens the support chat.
        tap("Connection problems? Tap for help")
        assertEquals("https://t.me/dordebex_support", shadowOf(activity).nextStartedActivity.dataString)
    }

    // Signed in, a connect before any server was listed (the refresh skipped) takes the servers first.
    @Test fun signedInConnectWithoutAListFetchesIt() {
        signIn()
        launch()
        vm.G.value = null
        tap("Connect")
        consent()
        // The test expects nl-1, which can only come from a fetch made during the connect.
        waitFor { manager.selectedProfile.value?.id == "nl-1" }
    }

    // A pick turns auto selection off, so the tunnel takes the picked server; an offline server is not offered.
    @Test fun pickedServerIsTheTunnelsServer() {
        signIn()
        launch()
        tap("Amsterdam")
        // Helsinki is left out of the opened picker, even though the backend lists it.
        assertFalse(screen().contains("Helsinki"))
        tap("Frankfurt")
        tap("Connect")
        consent()
        waitFor { manager.selectedProfile.value?.id == "de-1" }
        // The pick stored auto selection as off.
        assertFalse(runBlocking { vm.config.isAutoSelectEnabled() })
    }

    // "No servers available" once a fetch came back empty, not at a signed-out launch; a connect that finds no
    // server left says so.
    @Test fun noServersOnlyAfterAnEmptyFetch() {
        launch()
        // A signed-out launch still refreshes: lastRefresh above 0 proves the refresh ran, and the
        // refresh must not bring up the empty-list message.
        waitFor { vm.lastRefresh > 0 }
        assertFalse(screen().contains("No servers available"))
        tap("Connect")
        consent()
        // The first connect fetched the servers and picked a profile.
        waitFor { manager.selectedProfile.value != null }
        tap("Cancel connection")
        shows("Disconnected")
        // With the backend's list emptied after the cancel, the next connect's fetch comes back
        // empty.
        backend.servers.clear()
        tap("Connect")
        waitFor { vm.w.value != null }
        // The message shows on the view model once that connect finds no server.
        assertEquals("No servers available", vm.w.value)
    }

    // The connection layer's messages show in place of the status line.
    @Test fun repairMessageShowsOnTheMainScreen() {
        launch()
        manager.showMessage(app.getString(com.dordebex.app.R.string.app_filter_empty_warning))
        shows("The app filter is empty")
    }

    // The server auto selection remembered is the one chosen at start (ContinuationHandler case 6); once its node
    // is disabled, the next list chooses the first online server in its place.
    @Test fun rememberedAutoServerIsChosen() {
        signIn()
        // Written before launch, so the start-up selection reads it.
        runBlocking { Database.get(app).edit { it[PreferenceKeys.AUTO_SERVER_KEY] = "de-1" } }
        launch()
        shows("Frankfurt")
        assertEquals("de-1", vm.G.value?.id)
        // panelNodes[1] is de-1's node; disabling it makes de-1 unavailable.
        backend.panelNodes[1]["isDisabled"] = true
        // fetch(true) forces a new list and apply installs it, so the choice moves to the first
        // online server.
        runBlocking { vm.apply(vm.fetch(true).getOrThrow(), false) }
        assertEquals("nl-1", vm.G.value?.id)
    }

    @Test fun blockedAccountGetsTheAppealDialog() {
        signIn()
        (container.appDatabaseProvider.get() as com.dordebex.app.data.local.AppDatabase).trafficDao()
            .saveUsage(com.dordebex.app.data.local.entity.UsageEntity(1, 0, 0, 20, 10, null))
        // The usage row saved above is enough for the main screen to show Blocked at launch.
        launch()
        tap("Blocked")
        shows("Access blocked")
        tap("Send an appeal")
        assertEquals("https://t.me/dordebex_support", shadowOf(activity).nextStartedActivity.dataString)
        // Sending the appeal also closes the dialog.
        assertFalse(screen().contains("#dialog"))
    }

    @Test fun subscriptionBannerOnlyInTheLastThreeDays() {
        // One day in milliseconds.
        val day = 86_400_000L
        val account = signIn()
        // With five days left, it is too early for the banner.
        backend.markPaid(account, System.currentTimeMillis() + 5 * day)
        launch()
        shows("until")
        assertFalse(screen().contains("Your subscription"))
        // Two days less a minute is 1 day 23 h 59 min, which the banner is expected to read as 2
        // days.
        backend.markPaid(account, System.currentTimeMillis() + 2 * day - 60_000)
        vm.refresh(false)
        shows("Your subscription expires in 2 days")
        tap("Close")
        assertFalse(screen().contains("Your subscription"))
        // Close hid the expiring banner, but an expired subscription brings a banner back.
        backend.markPaid(account, System.currentTimeMillis() - 60_000)
        vm.refresh(false)
        shows("Your subscription has expired")
    }

    // Required by the backend's minimum version: the release page is checked, its package downloaded and installed.
    @Test fun updateBannerChecksDownloadsAndInstalls() {
        backend.minVersion = 2 // the account's answer carries it
        signIn()
        // The release exists but no package is set, so the first check fails and offers Retry.
        backend.latestRelease = "v2.0.0"
        launch()
        shows("Update failed")
        shows("The release page could not be read")
        // 100,000 bytes, each one its index cut down to a byte; the installed file's length is
        // checked against this size.
        backend.releasePackage = ByteArray(100_000) { it.toByte() }
        tap("Retry")
        shows("Update required")
        tap("Update")
        shows("Version 2.0.0 is ready")
        tap("Install") // the dialog's text repeats the button's label: the tap goes to the button
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // The file handed to the installer is the whole download, 100,000 bytes.
        assertEquals(100_000L, java.io.File(install.data!!.path!!).length())
        tap("Exit")
        // Exit finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test fun refreshRunsAtMostEveryFiveSecondsAndSkipsServersWhileConnecting() {
        signIn()
        launch()
        screen { it.contains("Amsterdam") }
        // Calls the refresh job directly, outside the screen's lifecycle.
        val refresh = SessionRefresh(vm)
        val last = vm.lastRefresh
        // H is set empty so that its later size shows whether a refresh wrote to it.
        vm.H.value = emptyList()
        runBlocking { refresh.invoke() }
        // Launch refreshed moments ago, so this call falls within the five-second limit and
        // lastRefresh stays put.
        assertEquals(last, vm.lastRefresh)
        vm.lastRefresh = 0
        // With lastRefresh cleared the call runs, but with stateFlow true it leaves H empty.
        vm.stateFlow.value = true
        runBlocking { refresh.invoke() }
        assertTrue(vm.lastRefresh >= last)
        assertTrue(vm.H.value.isEmpty())
        // Back from an activity of ours the refresh only clears the mark.
        vm.cache.value = "consent"
        vm.lastRefresh = 0
        vm.stateFlow.value = false
        // The mark in cache makes this run only clear that mark and leave lastRefresh at 0, so the
        // next call runs in full and H gets 3 entries.
        runBlocking { refresh.invoke() }
        assertNull(vm.cache.value)
        assertEquals(0L, vm.lastRefresh)
        runBlocking { refresh.invoke() }
        assertEquals(3, vm.H.value.size)
    }

    @Test fun pendingPaymentSessionExpiresOrIsValidated() {
        val account = signIn()
        launch()
        // Writes a pending session whose id and time are both createdAt.
        suspend fun pending(createdAt: Long) = Database.get(app).edit { it[PreferenceKeys.SESSION_ID] = createdAt; it[PreferenceKeys.SESSION_TIME] = createdAt }
        val vm = vm
        // Off the main thread, while its looper runs: an edit the screen started there (DataStore runs the edit's
        // transform on the caller's dispatcher) would otherwise hold up this one's edits for good.
        val check = CoroutineScope(Dispatchers.IO).async {
            // At 31 minutes old, the session is expected to be dropped with J left false.
            pending(System.currentTimeMillis() - 31 * 60_000L)
            SessionExpiryJob(vm).invoke()
            assertNull(vm.configClient.fetchSessionInfo())
            assertFalse(vm.J.value)
            // A fresh session on an account that is now paid is validated instead: it is cleared
            // too, but J becomes true.
            pending(System.currentTimeMillis())
            backend.markPaid(account)
            SessionExpiryJob(vm).invoke()
            assertNull(vm.configClient.fetchSessionInfo())
            assertTrue(vm.J.value)
        }
        // waitFor idles the main looper while the IO coroutine runs, which lets edits started on
        // the main thread finish.
        waitFor { check.isCompleted }
        // await rethrows any assertion failure from inside async; isCompleted alone would let such
        // a failure pass unnoticed.
        runBlocking { check.await() }
    }

    // The VPN consent, when the system asks for it, given.
    private fun consent() = shadowOf(activity).nextStartedActivityForResult?.let { shadowOf(activity).receiveResult(it.intent, Activity.RESULT_OK, null) }

    /**
     * settle returns false once its wait gives up; the failure then prints the connection state
     * and the screen.
     */
    private fun waitFor(check: () -> Boolean) = settle(condition = check).let { assertTrue("state " + manager.state.value + "\n" + host.dump(), it) }

    // The screen, once it shows the text.
    private fun shows(text: String) = screen { it.contains(text) }.also { assertTrue("no $text in\n$it", it.contains(text)) }
}
