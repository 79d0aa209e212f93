/*
 * Composes the account screen from the SyncWorker ViewModel. It collects the user and devices
 * states, refreshes on entry, and shows the account card and, for paid users, the TV pairing. A
 * remembered ScreenNavigator flag opens the devices sheet, whose callbacks reload, revoke,
 * disconnect, dismiss an error or close the sheet.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dordebex.app.data.remote.dto.LinkedDeviceDto
import kotlinx.coroutines.CoroutineScope

// The account screen: the account card, the TV pairing for a signed-in user, the devices header and, opened from
// it, the linked-devices sheet (this device first, the others with their revoke).
object AccountScreen {
    @JvmStatic
    fun show(c: Composer) {
        val worker = viewModel<SyncWorker>(c)
        val user = Effects.collectAsState(worker.accountRepository.userState, c) as StateSource
        val devices = Effects.collectAsState(worker.devicesState, c) as StateSource
        val navigator = remember(c) { ScreenNavigator() }
        val refresh: suspend CoroutineScope.() -> Unit = { worker.refresh() }
        // Keyed on the worker, so the refresh is tied to this ViewModel and not to each
        // recomposition.
        Effects.launchedEffect(c, refresh, worker)
        val bus = worker.deepLinkBus
        val login = viewModel<TrafficTask>(c)
        // Both buttons open the auth screen; the second also starts a TV pairing through the
        // TrafficTask ViewModel.
        Components.content(c, SubscriptionScreenLambda(click { bus.navigation.tryEmit(Screen.AUTH) }, click {
            bus.navigation.tryEmit(Screen.AUTH)
            login.pair()
        }, user))
        if (user.value is PaidUserState) TvPairSection.show(c)
        Components.content(c, SubscriptionScreenLambda(worker, user, navigator, 2))
        // The sheet shows only while the flag is true; null counts as closed.
        if (navigator.value != true) return
        val state = devices.value as DevicesState
        val current = state.devices.find { it.deviceId == state.currentDeviceId }
        // Room for another device: limit 0 means unlimited; with limit 3 and 3 devices this is
        // false.
        val under = state.deviceLimit == 0 || state.devices.size < state.deviceLimit
        val revoke = object : DeviceInfo { override fun invoke(device: Any?) = worker.revoke((device as LinkedDeviceDto).deviceId) }
        // This device is passed on its own and removed from the rest, so the other list never
        // repeats it.
        Components.sheet(c, null, DevicesScreenContent(state, state.devices.size, AppComposablesKt.isDarkTheme(c), ButtonStyles.outlinedColors(c), ButtonStyles.outlinedStroke(c),
            call { worker.reload() }, under, current, ArrayList(state.devices - listOfNotNull(current).toSet()), call { navigator.value = false },
            call { worker.disconnectDevices() }, call { worker.dismissError() }, revoke), call { navigator.value = false })
    }
}

/**
 * Adapts a plain lambda to the ClickAction type the components take.
 */
fun click(f: () -> Any?) = object : ClickAction() { override fun invoke() = f() }

/**
 * Adapts a plain lambda to the Callback type the components take.
 */
fun call(f: () -> Any?) = object : Callback { override fun invoke() = f() }

// The ViewModel from the composition's owner, through the app's factory.
inline fun <reified T : ViewModel> viewModel(c: Composer) =
    ViewModelProvider.create(c.consume(Locals.VIEW_MODEL_STORE_OWNER) as ViewModelStoreOwner)[T::class]
