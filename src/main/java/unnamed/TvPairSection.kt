/*
 * Collects every code from deepLinkBus.pairingCodes into the SyncWorker through enterCode, which
 * also resets the last outcome, then draws the code and device content from collected state. Below
 * that, the pair state picks the message: Done shows the pair_tv_done text, an Error shows its own
 * message, and any other state shows nothing.
 */
package unnamed

import com.dordebex.app.R
import kotlinx.coroutines.CoroutineScope

// The phone's side of TV pairing, for the settings screen: takes the code of a pair link (deepLinkBus.pairingCodes),
// shows it with the confirm button (a paid user's confirmation signs the TV in) and the outcome.
object TvPairSection {
    @JvmStatic
    fun show(c: Composer) {
        val worker = viewModel<SyncWorker>(c)
        val codes: suspend CoroutineScope.() -> Unit = { worker.deepLinkBus.pairingCodes.collect { worker.enterCode(it as String) } }
        Effects.launchedEffect(c, codes, worker)
        val code = Effects.collectAsState(worker.pairCode, c) as StateSource
        val devices = Effects.collectAsState(worker.devicesState, c) as StateSource
        Components.content(c, SubscriptionScreenLambda(worker, code, devices, 1))
        when (val state = Effects.collectAsState(worker.pairState, c).value) {
            ActivationState.Done -> Components.text(c, StringResources.stringResource(R.string.pair_tv_done, c), null)
            is ActivationState.Error -> Components.text(c, state.message, null)
            else -> {}
        }
    }
}
