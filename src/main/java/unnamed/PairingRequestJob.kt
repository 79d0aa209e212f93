/*
 * Runs steps of a TV pairing flow against a shared TrafficTask. The steps clear cached pairing
 * data on the storage executor, load and keep a token, and request a pairing code. The result of
 * that request is published to task.status. A successful code starts a pollPairing job in the view
 * model scope, and that job is kept on the task.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.dordebex.app.R
import com.dordebex.app.data.remote.dto.TvPairCreateResponseDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PairingRequestJob(
    private val task: TrafficTask,
) {
    suspend fun runCheck(scope: CoroutineScope) {
        // Clearing runs in the storage executor's context, and flag is reset only after it
        // finishes.
        withContext(contextFor(task.request.storage.executor)) {
            clearPairingCache()
        }

        task.flag.value = false
    }

    suspend fun loadToken(scope: CoroutineScope) {
        // A token the task already holds is used before one is read, and nothing is stored when
        // neither exists.
        val result = task.token ?: task.request.readToken()
        if (result != null) {
            task.token = result
            task.store(result)
        }
    }

    suspend fun pollRetry(scope: CoroutineScope) {
        task.request.retryLater()
    }

    suspend fun pairCode(scope: CoroutineScope) {
        val current = task.status
        // Status shows loading first, then ends as PairState with the code and expiry or as the
        // server error message.
        current.value = PairingLoading
        task.request.retryLater()

        task.request.createPairing()
            .onSuccess { response: TvPairCreateResponseDto ->
                current.value = PairState(response.code, response.expiresIn)
                val code = response.code

                // Replace any previous pairing job with one for the new code.
                task.job?.cancel(cause = null)
                task.job = task.viewModelScope.launch { task.pollPairing(code) }
            }
            .onFailure {
                current.value = ErrorMessage(R.string.auth_error_server)
            }
    }
}
