package unnamed

import android.os.Bundle
import com.dordebex.app.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The root composable (merged lambda, kind 0): shows the current screen, tagged with its name, and
 * follows the deep-link bus's navigation. A screen whose files have not joined yet shows nothing.
 */
class MainContent(val kind: Int, val savedState: Bundle?, val activity: MainActivity) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        var remembered = c.rememberedValue()
        if (remembered === ComposerKt.EMPTY) {
            remembered = SnapshotState.mutableStateOf(Screen.MAIN)
            c.updateRememberedValue(remembered)
        }
        val screen = remembered as MutableState
        val bus = activity.deepLinkBus
        val follow: suspend CoroutineScope.() -> Unit = { bus.navigation.collect { screen.value = it } }
        Effects.launchedEffect(c, follow, bus)
        val current = screen.value as Screen
        // One group per screen, so a screen's remembered state goes when it is left.
        c.startReplaceableGroup(current.ordinal)
        val go = { to: Screen -> action { screen.value = to } }
        ComposeNodes.emit(c, LayoutNode().also { it.tag = current.name }) { k: Any?, _: Any? ->
            when (current) {
                Screen.MAIN -> UiComponentsKt.MainScreenContent(go(Screen.ACCOUNT), go(Screen.AUTH), go(Screen.SETTINGS), go(Screen.STATS), go(Screen.SPEED_TEST), null, k as x40, 0)
                else -> {}
            }
        }
        c.endReplaceableGroup(false)
        return null
    }
}
