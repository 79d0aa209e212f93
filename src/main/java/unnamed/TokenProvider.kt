package unnamed

import com.dordebex.app.data.remote.dto.SessionDto

// Keeps the backend session (access token, refresh token, account id) in the KeyValueStore.
class TokenProvider(config: RemoteConfigClient, api: ApiService, private val store: KeyValueStore) {
    fun getToken(): String? = store.get(TOKEN)
    fun getRefreshToken(): String? = store.get(REFRESH_TOKEN)

    fun save(session: SessionDto) {
        store.put(TOKEN, session.token)
        store.put(REFRESH_TOKEN, session.refreshToken)
    }

    companion object {
        const val TOKEN = "session_token"
        private const val REFRESH_TOKEN = "refresh_token"
    }
}
