package unnamed

import com.dordebex.app.data.remote.dto.RefreshRequestDto
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Opens the backend session and refreshes its token; the token lives in TokenProvider.
class NetworkModule(
    private val botApi: BotApi,
    apiService: ApiService,
    remoteRepository: RemoteRepository,
    val tokenProvider: TokenProvider,
) {
    private val lock = Mutex()

    suspend fun ensureSession() = lock.withLock {
        if (tokenProvider.getToken() == null) tokenProvider.save(botApi.createSession())
    }

    // Throws when the backend refuses the refresh token.
    suspend fun refreshToken() = lock.withLock {
        val refresh = tokenProvider.getRefreshToken() ?: throw IllegalStateException("no session")
        tokenProvider.save(botApi.refreshSession(RefreshRequestDto(refresh)))
    }
}
