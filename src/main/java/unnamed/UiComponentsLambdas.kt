// The main screen's lambdas (merged: one class, several shapes or ids): restart blocks
// (Recompose: the composable again with bit 0 of its flags forced), contents, actions and effects.
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.VpnService
import android.os.Build
import com.dordebex.app.R
import com.dordebex.app.data.local.entity.ServerEntity
import com.dordebex.app.data.remote.dto.PurchasePlansDto
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// A Function2 (composer, changed) and a Function3 (scope, composer, changed) composable block.
open class Recompose(private val call: (Composer) -> Unit) : (Any?, Any?) -> Any? {
    /**
     * The composer comes first; the changed flags are ignored and Unit is returned.
     */
    override fun invoke(a: Any?, b: Any?): Any? { call(a as Composer); return Unit }
}
open class ScopedContent(private val call: (Composer) -> Unit) : (Any?, Any?, Any?) -> Any? {
    /**
     * Works like Recompose, but the first argument is the scope, so the composer comes second.
     */
    override fun invoke(a: Any?, b: Any?, c: Any?): Any? { call(b as Composer); return Unit }
}
// A suspend (scope, continuation) block, as LaunchedEffect runs it.
open class EffectBlock(private val body: suspend () -> Unit) : (Any?, Any?) -> Any? {
    /**
     * Starts the body on the given continuation without dispatching; it returns the suspension
     * marker when the body suspends, else its result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?): Any? = body.startCoroutineUninterceptedOrReturn(b as Continuation<Unit>)
}
/**
 * Wraps a plain action as a function returning Unit, the shape the composables take for callbacks.
 */
open class RunAction(private val run: () -> Unit) : () -> Any? { override fun invoke(): Any? { run(); return Unit } }
fun action(run: () -> Unit): () -> Any? = RunAction(run)

private fun text(c: Composer, id: Int) = Components.text(c, StringResources.stringResource(id, c), null)
private fun button(c: Composer, id: Int, onClick: () -> Any?) = Components.button(c, onClick, null, true, null, StringResources.stringResource(id, c))
/**
 * The group is started and ended even when show is false, so it still holds its key while empty
 * and the slots after it keep their positions as the condition flips.
 */
private fun group(c: Composer, key: Int, show: Boolean, body: () -> Unit) { c.startReplaceableGroup(key); if (show) body(); c.endReplaceableGroup(false) }

/**
 * The constructor picks the composable: the connect button or a server card.
 */
class ConnectButtonOrServerCardUpdate private constructor(call: (Composer) -> Unit) : Recompose(call) {
    constructor(s: ConnectionState, connecting: Boolean, blocked: Boolean, f: () -> Any?, i: Int) : this({ UiComponentsKt.ConnectButton(s, connecting, blocked, f, it, i or 1) })
    constructor(l: ServerEntity, f: () -> Any?, enabled: Boolean, selected: Boolean, i: Int) : this({ UiComponentsKt.ServerCard(l, f, enabled, selected, it, i or 1) })
}
class ConnectionStatusUpdate(s: ConnectionState, connecting: Boolean, blocked: Boolean, m: String?, i: Int, id: Int) : Recompose({ UiComponentsKt.ConnectionStatus(s, connecting, blocked, m, it, i or 1) })
class MainScreenContentUpdate(a1: () -> Any?, a2: () -> Any?, a3: () -> Any?, a4: () -> Any?, a5: () -> Any?, vm: SessionRepository, i: Int) : Recompose({ UiComponentsKt.MainScreenContent(a1, a2, a3, a4, a5, vm, it, i or 1) })
class OptionCardUpdate(t: String, p: String, d: String, sel: Boolean, f: () -> Any?, i: Int) : Recompose({ UiComponentsKt.OptionCard(t, p, d, sel, f, it, i or 1) })
class PlanCardUpdate(f: () -> Any?, g: () -> Any?, i: Int, id: Int) : Recompose({ UiComponentsKt.PlanCard(f, g, it, i or 1) })
class PlansSectionUpdate(u: UserState, r: Double?, p: PurchasePlansDto?, loading: Boolean, loaded: Boolean, q: TrafficQuota?, load: () -> Any?, pay: (Any?) -> Any?, dismiss: () -> Any?, login: () -> Any?, i: Int) :
    Recompose({ UiComponentsKt.PlansSection(u, r, p, loading, loaded, q, load, pay, dismiss, login, it, i or 1) })
class SubscriptionBannerUpdate(u: PaidUserState, f: () -> Any?, i: Int, id: Int) : Recompose({ UiComponentsKt.SubscriptionBanner(u, f, it, i or 1) })
class TitleSubtitleUpdate(i: Int, id: Int, t: String, s: String) : Recompose({ UiComponentsKt.TitleSubtitle(t, s, it, i or 1) })
class TintedBoxUpdate(a: Long, b: Long, f: () -> Any?, i: Int) : Recompose({ UiComponentsKt.TintedBox(a, b, f, it, i or 1) })
/**
 * TitleText takes d after the flags, and it is passed as given.
 */
class TitleTextUpdate(t: String, max: Int, i: Int, d: Int) : Recompose({ UiComponentsKt.TitleText(t, max, it, i or 1, d) })
class TrafficMeterUpdate(q: TrafficQuotaState, m: eq1, i: Int, id: Int) : Recompose({ UiComponentsKt.TrafficMeter(q, m, it, i or 1) })
class TextComposableUpdate private constructor(call: (Composer) -> Unit) : Recompose(call) {
    // Ids 3 to 5 pick CountryText, DescriptionBlock or SectionHeader; any other id restarts
    // StatusIndicator.
    constructor(t: String, i: Int, id: Int) : this({
        when (id) {
            3 -> UiComponentsKt.CountryText(t, it, i or 1)
            4 -> UiComponentsKt.DescriptionBlock(t, it, i or 1)
            5 -> UiComponentsKt.SectionHeader(t, it, i or 1)
            else -> UiComponentsKt.StatusIndicator(t, it, i or 1)
        }
    })
    constructor(t: String) : this({ Components.text(it, t, null) }) // a dialog's title
}
class LabelTextOrDismissButton private constructor(call: (Composer) -> Unit) : Recompose(call) {
    constructor(i: Int, color: Long, t: String) : this({ UiComponentsKt.LabelText(t, color, it, i or 1) })
    constructor(f: () -> Any?, color: Long) : this({ button(it, R.string.update_banner_exit, f) }) // the update dialog's dismiss button
}
// Confirm buttons: the block dialog's appeal (opens the appeal page), the update dialog's action.
class ConfirmButton private constructor(call: (Composer) -> Unit) : Recompose(call) {
    constructor(dismiss: () -> Any?, url: String, context: Context, color: Long) : this({
        // The appeal page is opened before the dialog is dismissed.
        button(it, R.string.block_appeal) { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))); dismiss() }
    })
    /**
     * An empty label draws no button, so the dialog then has no action.
     */
    constructor(color: Long, f: () -> Any?, progress: MutableState, label: String) : this({ if (label.isNotEmpty()) Components.button(it, f, null, true, null, label) })
}
// The update dialog's text: the message (while downloading, the amount so far).
class UpdateDialogText(downloading: Boolean, message: String, state: MutableState) : Recompose({ Components.text(it, message, null) })

// The main screen's body (Scaffold content): status, connect button, server choice, plan, entries to the other
// screens, the block dialog. A signed-out user is asked to sign in for the account screen.
class MainScreenBody(
    signedOut: Boolean, onConnect: () -> Any?, vm: SessionRepository, onLogin: () -> Any?, onAccount: () -> Any?, onStats: () -> Any?, onSpeedTest: () -> Any?,
    showPlanDialog: MutableState, state: MutableState, error: MutableState, paid: MutableState, showOverlay: MutableState, user: MutableState, meter: MutableState, showPlans: MutableState, server: MutableState,
    servers: MutableState, appeal: MutableState, blocked: MutableState, connecting: MutableState,
) : ScopedContent({ c ->
    val expanded = remember(c) { StateHelpers.mutableStateOf(false) }
    val u = user.value as UserState
    val isBlocked = blocked.value as Boolean
    val pending = connecting.value as Boolean
    // One action shared by the banner, the plan summary and the logo, all of which open the plan
    // sheet.
    val openPlans = action { showPlans.value = true }
    // Group keys 1 to 8 are fixed, one per slot, so each conditional part keeps its place even
    // when skipped.
    group(c, 1, u is PaidUserState) { UiComponentsKt.SubscriptionBanner(u as PaidUserState, openPlans, c, 0) }
    UiComponentsKt.ConnectionStatus(state.value as ConnectionState, pending, isBlocked, error.value as String?, c, 0)
    // With the error banner (ConnectionStatus's message), the help card: it opens the support chat.
    val failed = state.value as? ErrorResult
    // The help card is hidden while connecting. Otherwise it shows for an error message, or for a
    // failed state that is not a block; a block failure without a message shows nothing here.
    group(c, 8, !pending && (error.value != null || failed != null && !isBlocked)) {
        // The context is read from the composition locals only when the card is drawn.
        val context = c.consume(Locals.CONTEXT) as Context
        UiComponentsKt.ErrorNoticeCard(action { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.block_appeal_link)))) }, c, 0)
    }
    // The tap uses isBlocked as captured when the body was composed; while blocked, it never
    // reaches onConnect.
    UiComponentsKt.ConnectButton(state.value as ConnectionState, pending, isBlocked, action { if (isBlocked) vm.C.value = true else onConnect() }, c, 0)
    // While connecting or connected, the tunnel's server.
    val live = Effects.collectAsState(vm.connectionManager.selectedProfile, c).value as ServerEntity?
    val listed = Effects.collectAsState(vm.listed, c).value as Boolean
    // The live profile is used only while connecting or connected, and the picked server is used
    // when it is null: connected to X shows X, while disconnected shows the picked server.
    val chosen = (if (state.value is ConnectingState || state.value is ConnectedState) live else null) ?: server.value as ServerEntity?
    group(c, 2, chosen == null && listed) { text(c, R.string.error_no_servers) }
    // Tapping the chosen card toggles the list; the card is disabled while connecting.
    group(c, 3, chosen != null) { UiComponentsKt.ServerCard(chosen!!, action { expanded.value = !(expanded.value as Boolean) }, !pending, true, c, 0) }
    group(c, 4, expanded.value as Boolean) {
        @Suppress("UNCHECKED_CAST")
        for (s in (servers.value as List<ServerEntity>).filter { it.isAvailable() }) group(c, s.id.hashCode(), true) {
            // Picking a server also closes the list; the card whose id matches the chosen one is
            // marked.
            UiComponentsKt.ServerCard(s, action { vm.selectServer(s); expanded.value = false }, true, s.id == chosen?.id, c, 0)
        }
    }
    // Paid users see the plan summary with its meter and others the logo; both open the plans.
    group(c, 5, u is PaidUserState) { UiComponentsKt.PlanSummary(u as PaidUserState, meter.value as TrafficQuotaState, openPlans, c, 0) }
    group(c, 6, u !is PaidUserState) { UiComponentsKt.LogoIcon(openPlans, c, 0) }
    // The current download and upload speeds; tapping the box opens the statistics.
    UiComponentsKt.TintedBox(Effects.collectAsState(vm.connectionManager.downloadSpeed, c).value as Long, Effects.collectAsState(vm.connectionManager.uploadSpeed, c).value as Long, onStats, c, 0)
    UiComponentsKt.MenuIcon(if (signedOut) action { showPlanDialog.value = true } else onAccount, c, 0)
    UiComponentsKt.TrafficIcon(onSpeedTest, c, 0)
    // The appeal link needs both the block and the appeal state to be set.
    group(c, 7, isBlocked && appeal.value as Boolean) { UiComponentsKt.BlockAppealLink(action { vm.C.value = false }, c, 0) }
})

// The server card's content: name and country; the chosen one is marked.
class ServerCardContent(l: ServerEntity, selected: Boolean, id: Int) : ScopedContent({
    UiComponentsKt.TitleSubtitle(l.name, l.country, it, 0)
    // Only the selected card draws the check icon.
    group(it, 1, selected) { Components.icon(it, StringResources.stringResource(R.string.selected, it), null) }
})
class PlanOrBannerCardContent private constructor(call: (Composer) -> Unit) : ScopedContent(call) {
    // The plan card: name in its colour, until-date, traffic meter.
    constructor(q: TrafficQuotaState, label: String, color: Long, subtitle: String) : this({
        UiComponentsKt.LabelText(label, color, it, 0)
        UiComponentsKt.TitleText(subtitle, 0, it, 0, 2)
        UiComponentsKt.TrafficMeter(q, bq1.a, it, 0)
    })
    // The subscription banner: its text, renew, close.
    constructor(accent: Long, onClick: () -> Any?, dismissed: MutableState, t: String) : this({
        Components.text(it, t, null)
        button(it, R.string.plan_renew, onClick)
        // Closing only sets dismissed; renewing calls onClick.
        button(it, R.string.close) { dismissed.value = true }
    })
}
class SpeedCardContent(down: Long, up: Long) : ScopedContent({
    /**
     * Speeds are formatted as bytes with a per-second suffix.
     */
    UiComponentsKt.ValueLabel(StringResources.stringResource(R.string.speed_download, it), UiComponentsKt.formatBytes(down) + "/s", bq1.a, it, 0)
    UiComponentsKt.ValueLabel(StringResources.stringResource(R.string.speed_upload, it), UiComponentsKt.formatBytes(up) + "/s", bq1.a, it, 0)
})
class DevicesCardContent(id: Int, f: () -> Any?) : ScopedContent({ button(it, R.string.account_devices, f) })
class SpeedTestCardContent(f: () -> Any?, color: Long, id: Int) : ScopedContent({ button(it, R.string.speed_test, f) })
class OptionCardContent(selected: Boolean, price: String, color: Long, title: String, details: String) : ScopedContent({
    Components.toggle(it, selected, null, null, true, true)
    Components.text(it, title, null)
    Components.text(it, price, null)
    Components.text(it, details, null)
})
class WarningCardContent(iconColor: Long, t: String, textColor: Long) : ScopedContent({
    Components.icon(it, StringResources.stringResource(R.string.warning, it), null)
    Components.text(it, t, null)
})
// The sign-in prompt's content.
class SignInPromptContent(id: Int, dismiss: () -> Any?, confirm: () -> Any?, dark: Boolean) : ScopedContent({
    text(it, R.string.sign_in_title)
    text(it, R.string.sign_in_text)
    button(it, R.string.sign_in, confirm)
    button(it, R.string.not_now, dismiss)
})
// The overlay after a confirmed payment; a tap closes it.
class PaymentOverlayContent(show: MutableState, id: Int) : ScopedContent({ button(it, R.string.payment_received) { show.value = false } })

class HideAction(state: MutableState, id: Int) : RunAction({ state.value = false })
/**
 * The dialog is closed before the login starts.
 */
class SignInAction(login: () -> Any?, dialog: MutableState, id: Int) : RunAction({ dialog.value = false; login() })
class NoAction(id: Int) : RunAction({})
class FinishActivityAction(id: Int, activity: Activity) : RunAction({ activity.finish() })
/**
 * Installs the update described by ready.
 */
class InstallUpdateAction(id: Int, vm: SettingsViewModel, ready: UpdateReady) : RunAction({ vm.install(ready) })
/**
 * Id 1 casts the update state to UpdateAvailable and downloads it, so it must only be wired while
 * an update is available; any other id checks again.
 */
class UpdateCheckAction(vm: SettingsViewModel, id: Int) : RunAction({ if (id == 1) vm.download((vm.f.value as UpdateAvailable).a) else vm.check() })
// vm::loadPurchasePlans as a function reference.
class LoadPurchasePlansAction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, x: Int, id: Int) :
    RunAction({ (receiver as SessionRepository).loadPurchasePlans() })

// Connect, or cancel a connect in progress, or disconnect; a first connect asks for the VPN consent.
class ConnectAction(vm: SessionRepository, activity: Activity, vpnLauncher: bm1, error: MutableState, state: MutableState) : RunAction({
    val s = state.value
    // A tap while connecting or connected, or while the ViewModel's stateFlow is true,
    // disconnects, so a second tap during a connect cancels it.
    if (vm.stateFlow.value || s is ConnectingState || s is ConnectedState) vm.disconnect()
    else {
        // VpnService.prepare returns null when consent is already held, and the connect goes
        // ahead; otherwise the consent intent is kept in cache and launched.
        val consent = VpnService.prepare(activity)
        if (consent == null) vm.connect() else { vm.cache.value = consent; vpnLauncher.launch(consent) }
    }
})

// Results: the VPN consent (0 is the resume effect that refreshes), the notification permission.
class ResumeOrConsentResult(vm: SessionRepository, id: Int) : (Any?) -> Any? {
    // Id 0 is the resume effect: it refreshes and returns a dispose handle that does nothing. Any
    // other id takes a result code, and only RESULT_OK connects, so a refused consent leaves the
    // tunnel down.
    private val run: (Any?) -> Any? = if (id == 0) { scope -> vm.onResume(); DisposableResult {} } else { code -> if (code == Activity.RESULT_OK) vm.connect(); Unit }
    // The branch is chosen once, at construction.
    override fun invoke(a: Any?) = run(a)
}
class NotificationPermissionResult(activity: Activity, pendingAction: MutableState, vm: SessionRepository, id: Int) : (Any?) -> Any? {
    /**
     * Whatever the permission answer, a pending option is cleared and bought; with none pending,
     * nothing happens.
     */
    private val run = { (pendingAction.value as PlanOption?)?.let { pendingAction.value = null; vm.purchase(activity, it) } }
    override fun invoke(a: Any?): Any? { run(); return Unit }
}
// Buy: on Android 13 and later the notification permission is asked first (the payment's result is notified).
class PurchaseAction(activity: Activity, launcher: bm1, vm: SessionRepository, pendingAction: MutableState, id: Int) : (Any?) -> Any? {
    private val run = { option: PlanOption ->
        if (Build.VERSION.SDK_INT >= 33 && activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // The option is stored before the request, so the result callback can find it.
            pendingAction.value = option
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else vm.purchase(activity, option)
    }
    /**
     * The argument must be a PlanOption.
     */
    override fun invoke(a: Any?): Any? { run(a as PlanOption); return Unit }
}

// A confirmed payment (J turning true) closes the sheet and shows the overlay.
class PaymentConfirmedEffect(last: MutableState, paid: MutableState, showPlans: MutableState, pendingAction: MutableState, showOverlay: MutableState, cont: Continuation<*>?, id: Int) : EffectBlock({
    /**
     * last mirrors paid, so the effect acts only on a change: false to true closes the sheet,
     * drops the pending option and shows the overlay, while true to false is only recorded.
     */
    if (last.value != paid.value) {
        last.value = paid.value
        if (paid.value == true) { showPlans.value = false; pendingAction.value = null; showOverlay.value = true }
    }
})
/**
 * Each run of the effect calls load once.
 */
class LoadPlansEffect(u: UserState, load: () -> Any?, cont: Continuation<*>?, id: Int) : EffectBlock({ load() })

// ComposableSingletons of the main screen: the signed-out plan card, the block dialog's icon, title and text, the
// update dialog's icon.
object MainScreenSingletons {
    @JvmField val choosePlan = ComposableBlock(ScopedContent { text(it, R.string.choose_plan) }, true, 1)
    @JvmField val blockedIcon = ComposableBlock(Recompose { Components.icon(it, StringResources.stringResource(R.string.blocked, it), null) }, true, 2)
    @JvmField val blockedTitle = ComposableBlock(Recompose { text(it, R.string.blocked_title) }, true, 3)
    @JvmField val blockedText = ComposableBlock(Recompose { text(it, R.string.blocked_text) }, true, 4)
    @JvmField val updateIcon = ComposableBlock(Recompose { Components.icon(it, StringResources.stringResource(R.string.update, it), null) }, true, 5)
}

// The selected plan option's container in the light theme.
object SelectedOptionColors { @JvmField val container = ib4.c(0xFFE3F2E8L) }
