/*
 * Polls the repository about one token and reports back to the shared service: approval calls
 * completeLogin, while expiry, a failed request or exhausted attempts set service.errors. invoke
 * waits before each check, so its first request comes 3 s in; awaitConfirmation checks at once
 * and, on timeout, also drops pendingLogin and clears the session.
 */
package unnamed

import com.dordebex.app.R
import kotlinx.coroutines.delay

class AuthRetryJob(
    private val service: TrafficTask,
    private val token: String,
) {

    // Checks the auth status every 3 seconds, at most 60 times
    suspend operator fun invoke() {
        repeat(60) {
            delay(3000L)

            val result = service.repository.checkAuthStatus(token)
            result.onSuccess { status ->
                when (status) {
                    AuthStatus.Approved -> {
                        service.completeLogin()
                        // onSuccess and repeat are inline, so this return exits invoke itself
                        // rather than only the lambda.
                        return
                    }
                    AuthStatus.Expired -> {
                        service.errors.value = ErrorMessage(R.string.auth_error_timeout)
                        return
                    }
                    AuthStatus.Pending -> {}
                }
            }
            if (result.exceptionOrNull() != null) {
                service.errors.value = ErrorMessage(R.string.auth_error_server)
                return
            }
        }

        service.errors.value = ErrorMessage(R.string.auth_error_timeout)
    }

    // Checks the token up to 60 times, 3 seconds apart, and clears the session when it is never confirmed
    suspend fun awaitConfirmation() {
        repeat(60) {
            if (service.repository.isConfirmed(token)) {
                service.completeLogin()
                return
            }
            delay(3000L)
        }

        service.pendingLogin = null
        service.repository.clearSession()
        service.errors.value = ErrorMessage(R.string.auth_error_timeout)
    }
}
