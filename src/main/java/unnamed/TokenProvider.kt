/*
 * Both getters read the stored session anew on each call and return null when none is saved; save
 * writes the two tokens together.
 */
package unnamed

import com.dordebex.app.data.remote.dto.SessionDto

// Keeps the backend session (access token, refresh token) in the session table, through the KeyValueStore.
class TokenProvider(config: RemoteConfigClient, api: ApiService, private val store: KeyValueStore) {
    fun getToken(): String? = store.session()?.accessToken
    fun getRefreshToken(): String? = store.session()?.refreshToken

    fun save(session: SessionDto) = store.saveSession(session.token, session.refreshToken)
}
