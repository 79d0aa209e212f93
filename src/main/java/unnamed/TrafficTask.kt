/*
 * Drives sign-in through the flows the screen collects (status, errors and flag) and the links
 * helper that opens the bot's page. login starts a login whose token is kept in token, and a later
 * auth callback from deepLinkBus resumes waiting on it. poll keeps a single pairing poll running
 * in job, and completeLogin is the common end that clears the pending state and navigates to the
 * main screen.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordebex.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// The login ViewModel: sign-in through the bot (its link opened, then polled until approved), and on a TV a pair
// code a paid phone confirms (PairingRequestJob). token is the pending login's, pendingLogin its other name.
class TrafficTask(
    connectionRepository: ConnectionRepository,
    routeRepository: RouteRepository,
    config: RemoteConfigClient,
    val deepLinkBus: MainDispatcher,
) : ViewModel() {
    val request = connectionRepository.account
    val repository get() = request
    val status = MutableStateFlow<Any?>(null)
    val errors = MutableStateFlow<Any?>(null)
    val flag = MutableStateFlow(false)
    val links = LinkViewModel(this)
    var token: String? = null
    /**
     * Delegates to token, so both names read and write one field.
     */
    var pendingLogin by ::token
    var job: Job? = null

    init {
        // A pending login outlives the process; the bot's callback finishes it.
        viewModelScope.launch { PairingRequestJob(this@TrafficTask).loadToken(this) }
        viewModelScope.launch {
            deepLinkBus.authCallbacks.collect { pendingLogin?.let { AuthRetryJob(this@TrafficTask, it).awaitConfirmation() } }
        }
    }

    fun store(token: String) = request.keep(token)

    /**
     * Reads the cached user state without fetching it.
     */
    fun isReady() = request.userState.value is PaidUserState

    /**
     * Null when no login is pending.
     */
    fun loadStatus() = token?.let { StatusEntry(AuthStatus.Pending, it) }

    fun login(context: Context) = viewModelScope.launch {
        errors.value = null
        flag.value = false
        links.isPending = true
        links.pendingState.value = true
        // Signed in already: no new login.
        if (request.fetchUserState() is PaidUserState) return@launch links.reset()
        // The token is stored before the page opens, so a callback that arrives afterwards finds
        // it.
        request.startLogin().onSuccess {
            token = it.token
            UriRouter(links, context, it.url, 1).run()
        }.onFailure {
            links.reset()
            errors.value = ErrorMessage(R.string.auth_error_server)
        }
    }

    fun pair() = viewModelScope.launch {
        errors.value = null
        PairingRequestJob(this@TrafficTask).pairCode(this)
    }

    fun poll(token: String) {
        flag.value = true
        // Cancelling the previous job keeps a single poll running, so a new code replaces the old
        // one.
        job?.cancel()
        job = viewModelScope.launch { pollPairing(token) }
    }

    // Once its polling ends (signed in, expired, failed), the code is shown no more.
    suspend fun pollPairing(code: String) {
        AuthRetryJob(this, code)()
        status.value = null
    }

    suspend fun completeLogin() {
        flag.value = false
        pendingLogin = null
        request.close()
        // The user state is fetched before the navigation is emitted.
        request.fetchUserState()
        deepLinkBus.navigation.tryEmit(Screen.MAIN)
    }
}
