/*
 * Runs two account actions for a pairing code, and each one publishes its outcome to an observable
 * state on the view model. Confirmation requires a paid user, calls the pair API, and maps the
 * result or an exception to an activation state. Disconnecting marks the code as in progress,
 * calls the repository, and clears that marker on success, failure or exception.
 */
package unnamed

import com.dordebex.app.R
import com.dordebex.app.data.remote.dto.TvPairConfirmRequestDto

class TvPairConfirmJob(
    private val viewModel: SyncWorker,
    private val pairCode: String,
) {
    suspend fun confirm() {
        val messages = viewModel.pairState
        val context = viewModel.context

        val userState = viewModel.accountRepository.fetchUserState()

        if (userState !is PaidUserState) {
            messages.value = ActivationState.Error(context.getString(R.string.error_auth_required))
            return
        }

        // Idle is set before the network call and replaces any earlier error.
        messages.value = ActivationState.Idle

        val state = try {
            val result = viewModel.api.confirmPair(
                TvPairConfirmRequestDto(pairCode),
            )

            if (result.success) {
                // Refresh runs only after a successful confirmation and before Done is published.
                viewModel.refresh()
                ActivationState.Done
            } else {
                ActivationState.Error(
                    result.message ?: context.getString(R.string.error_generic)
                )
            }
        } catch (e: Exception) {
            // Exceptions from either the call or the refresh end up as this network error.
            ActivationState.Error(context.getString(R.string.error_network))
        }

        messages.value = state
    }

    suspend fun disconnectDevices() {
        val context = viewModel.context
        val value = viewModel.devicesState

        // Clearing error hides any previous failure while this disconnect runs.
        value.value = value.value.copy(disconnectingId = pairCode, error = null)

        val state = try {
            val result = viewModel.accountRepository.disconnectAll(pairCode)

            if (result.isFailure) {
                // Copies are taken from the current value, so fields changed elsewhere during the
                // call are kept.
                value.value.copy(
                    disconnectingId = null,
                    error = result.exceptionOrNull()?.message
                        ?: context.getString(R.string.error_devices_disconnect),
                )
            } else {
                value.value.copy(
                    disconnectingId = null,
                )
            }
        } catch (e: Exception) {
            value.value.copy(
                disconnectingId = null,
                error = context.getString(R.string.error_devices_disconnect),
            )
        }

        value.value = state

        // Refresh runs after every outcome, once the final state has been set.
        viewModel.refresh()
    }
}
