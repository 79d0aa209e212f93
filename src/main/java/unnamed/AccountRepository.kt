/*
 * Fronts the account backend. update turns an AccountDto into the shared userState, and the login,
 * pairing and device calls wrap their failures in Result. The pending login token lives in the
 * key-value store under PENDING_LOGIN; close, clearSession and retryLater all just clear it.
 * PairingStorage holds the last pair code in memory.
 */
package unnamed

import android.os.Build
import com.dordebex.app.data.remote.dto.AccountDto
import com.dordebex.app.data.remote.dto.DeviceInfoDto
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.MutableStateFlow

// The signed-in account: who is signed in (userState, shared by the screens), the bot login and TV pairing, the
// account's devices. A pending login's token is kept in the store, so a bot callback after a restart finds it.
class AccountRepository(
    private val accounts: ApiService,
    private val api: NetworkClient,
    private val tokens: TokenProvider,
    val store: KeyValueStore,
) {
    /**
     * Starts signed out until update runs.
     */
    val userState = MutableStateFlow<UserState>(LoggedOutState)
    val storage = PairingStorage

    suspend fun fetchUserState() = update(accounts.fetchAccount())

    // The account as who is signed in (toUserState). Without an answer (no network) the last state stands; without a
    // session one is signed out.
    fun update(account: AccountDto?): UserState {
        // Example: a failed fetch (null) while a token exists returns the current state unchanged;
        // a null with no token falls through to toUserState.
        if (account == null && tokens.getToken() != null) return userState.value
        return account.toUserState().also { userState.value = it }
    }

    private fun device() = DeviceInfoDto(Build.DEVICE, Build.MODEL, "Android " + Build.VERSION.RELEASE)

    suspend fun startLogin() = runCatching { accounts.startLogin(device()) }

    /**
     * The code is stored in PairingStorage only when the call succeeds.
     */
    suspend fun createPairing() = runCatching { accounts.createPairing(device()).also { storage.code = it.code } }

    // An approved login brings the new session, kept at once.
    suspend fun checkAuthStatus(token: String) = runCatching {
        val status = accounts.authStatus(token)
        // Saved before the status text is parsed, so an approved session is kept even if parsing
        // then fails.
        status.session?.let(tokens::save)
        // Example: APPROVED becomes approved, then Approved, which is AuthStatus.Approved; an
        // unknown status makes valueOf throw, so the Result fails and isConfirmed returns false.
        AuthStatus.valueOf(status.status.lowercase().replaceFirstChar(Char::titlecase))
    }

    suspend fun isConfirmed(token: String) = checkAuthStatus(token).getOrNull() == AuthStatus.Approved

    suspend fun readToken() = store.get(PENDING_LOGIN)

    fun keep(token: String) = store.put(PENDING_LOGIN, token)

    // Forgets the pending login; a new one starts afresh.
    fun close() = store.put(PENDING_LOGIN, null)

    suspend fun clearSession() = close()

    suspend fun retryLater() = close()

    suspend fun devices() = runCatching { api.devices() }

    // Signs the device out of the account: all its sessions end.
    suspend fun disconnectAll(deviceId: String) = runCatching {
        val result = api.revokeDevice(deviceId)
        // A false success flag becomes a failed Result carrying the backend's message.
        if (!result.success) throw IllegalStateException(result.message)
    }

    companion object {
        const val PENDING_LOGIN = "pending_login"
    }
}

// The pair code this TV showed last; a reset clears it on the storage executor (PairingRequestJob.runCheck).
object PairingStorage {
    val executor: Executor = Dispatchers.IO.asExecutor()
    /**
     * Volatile, so every thread sees the latest write.
     */
    @Volatile var code: String? = null
}

suspend fun clearPairingCache() {
    PairingStorage.code = null
}

/**
 * Wraps an executor, such as PairingStorage.executor, as a coroutine dispatcher.
 */
fun contextFor(executor: Executor) = executor.asCoroutineDispatcher()
