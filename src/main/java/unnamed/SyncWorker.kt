/*
 * Keeps the account screen's state in flows the UI collects: devicesState, filled by refresh, and
 * pairCode with pairState for confirming a TV. Each action launches in viewModelScope and hands
 * the worker plus one device id or code to a TvPairConfirmJob.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordebex.app.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// The account ViewModel: the signed-in user, the linked devices (revoke one, remove all others), and on the phone
// the confirmation of a TV's pair code (pairCode, typed or from a pair link).
class SyncWorker(
    val context: Context,
    connectionRepository: ConnectionRepository,
    routeRepository: RouteRepository,
    connectionManager: ConnectionManager,
    val api: NetworkClient,
    config: RemoteConfigClient,
    apiService: ApiService,
    val deepLinkBus: MainDispatcher,
    serverRepository: ServerRepository,
) : ViewModel() {
    val accountRepository = connectionRepository.account
    val pairState = MutableStateFlow<ActivationState>(ActivationState.Idle)
    val pairCode = MutableStateFlow("")
    val devicesState = MutableStateFlow(DevicesState())

    suspend fun refresh() {
        // The loading state shows from before the user check.
        devicesState.value = devicesState.value.copy(loading = true)
        if (accountRepository.fetchUserState() !is PaidUserState) {
            // An unpaid user gets the default state, which drops any devices listed before.
            devicesState.value = DevicesState()
            return
        }
        // Both outcomes start from this copy with loading cleared; a failure keeps the old device
        // list and only adds the error.
        val state = devicesState.value.copy(loading = false)
        devicesState.value = accountRepository.devices().fold(
            { state.copy(devices = it.devices, currentDeviceId = it.currentDeviceId, deviceLimit = it.deviceLimit) },
            { state.copy(error = context.getString(R.string.error_network)) },
        )
    }

    fun reload() = viewModelScope.launch { refresh() }

    fun revoke(deviceId: String) = viewModelScope.launch { TvPairConfirmJob(this@SyncWorker, deviceId).disconnectDevices() }

    fun disconnectDevices() = viewModelScope.launch {
        val state = devicesState.value
        // Uses the list as it was at launch: with A current and B and C also listed, jobs run for
        // B and then C, one after another.
        for (device in state.devices) if (device.deviceId != state.currentDeviceId) TvPairConfirmJob(this@SyncWorker, device.deviceId).disconnectDevices()
    }

    fun dismissError() {
        devicesState.value = devicesState.value.copy(error = null)
    }

    // A new code, or none (the ✕), drops the last code's outcome.
    fun enterCode(code: String) {
        pairCode.value = code
        pairState.value = ActivationState.Idle
    }

    /**
     * Surrounding spaces are trimmed, so " 1234 " is confirmed as "1234".
     */
    fun confirm() = viewModelScope.launch { TvPairConfirmJob(this@SyncWorker, pairCode.value.trim()).confirm() }
}
