package unnamed

import android.os.Bundle
import com.dordebex.app.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The root composable (merged lambda, kind 0): shows the current screen, tagged with its name, and
 * follows the deep-link bus's navigation.
 */
class MainContent(val kind: Int, val savedState: Bundle?, val activity: MainActivity) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        val screen: MutableState = remember(c) {
            (activity.container().keyValueStoreProvider.get() as KeyValueStore).get(Language.KEY)?.let { Language.apply(activity, it) }
            SnapshotState.mutableStateOf(Screen.MAIN)
        }
        val bus = activity.deepLinkBus
        val follow: suspend CoroutineScope.() -> Unit = { bus.navigation.collect { screen.value = it } }
        Effects.launchedEffect(c, follow, bus)
        val current = screen.value as Screen
        val back = { screen.value = Screen.SETTINGS }
        // One group per screen, so a screen's remembered state goes when it is left.
        c.startReplaceableGroup(current.ordinal)
        // The statistics' ViewModel outlives the screen: its period is read again each time the screen is entered.
        if (current == Screen.STATS) viewModel<SubscriptionRepository>(c).let { vm ->
            val reload: suspend CoroutineScope.() -> Unit = { vm.setPeriod(vm.periodState.value) }
            Effects.launchedEffect(c, reload, vm)
        }
        val go = { to: Screen -> action { screen.value = to } }
        // The system back returns to the parent screen; on MAIN it is the framework's (the app is left).
        if (current != Screen.MAIN) Components.backHandler(if (current == Screen.APP_FILTER || current == Screen.STATS) back else go(Screen.MAIN))
        ComposeNodes.emit(c, LayoutNode().also { it.tag = current.name }) { cc: Any?, _: Any? ->
            when (current) {
                Screen.MAIN -> UiComponentsKt.MainScreenContent(go(Screen.ACCOUNT), go(Screen.AUTH), go(Screen.SETTINGS), go(Screen.STATS), go(Screen.SPEED_TEST), null, cc as Composer, 0)
                Screen.SETTINGS -> SettingsScreen(activity, cc as Composer)
                Screen.SPEED_TEST -> SpeedTestScreen(cc as Composer)
                Screen.APP_FILTER -> AppComposablesKt.ScreenWithViewModel(back, null, cc as Composer, 0)
                Screen.STATS -> AppComposablesKt.TotalsScreen(back, null, cc as Composer, 0)
                Screen.AUTH -> LoginScreen.show(cc as Composer)
                Screen.ACCOUNT -> AccountScreen.show(cc as Composer)
            }
        }
        c.endReplaceableGroup(false)
        return null
    }
}
