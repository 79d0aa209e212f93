/*
 * Wraps BotApi with the stored session. fetchAccount sends the access token as a Bearer header,
 * while the login, pairing and status calls pass straight through and let their failures throw.
 */
package unnamed

import com.dordebex.app.data.remote.dto.AccountDto
import com.dordebex.app.data.remote.dto.DeviceInfoDto

// The signed-in account as the backend reports it; null without a session or on any failure.
class ApiService(private val botApi: BotApi, private val store: KeyValueStore) {
    suspend fun fetchAccount(): AccountDto? {
        val token = store.session()?.accessToken ?: return null
        // Any failure of the call, network or HTTP, yields null instead of an exception.
        return runCatching { botApi.account("Bearer $token") }.getOrNull()
    }

    suspend fun currentAccount() = fetchAccount()

    fun getAccount(completion: Continuation<*>) = callSuspend(completion) { fetchAccount() }
    suspend fun startLogin(device: DeviceInfoDto) = botApi.startLogin(device)

    suspend fun createPairing(device: DeviceInfoDto) = botApi.createPairing(device)

    suspend fun authStatus(token: String) = botApi.authStatus(token)
}

typealias Account = AccountDto

val Account.id get() = accountId
