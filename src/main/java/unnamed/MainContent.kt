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
        ComposeNodes.emit(c, LayoutNode().also { it.tag = current.name }) { cc, _ ->
            when (current) {
                Screen.AUTH -> LoginScreen.show(cc as Composer)
                Screen.ACCOUNT -> AccountScreen.show(cc as Composer)
                else -> {}
            }
        }
        c.endReplaceableGroup(false)
        return null
    }
}
