package unnamed

import com.dordebex.app.data.remote.dto.AccountDto
import com.dordebex.app.data.remote.dto.RefreshRequestDto
import com.dordebex.app.data.remote.dto.SessionDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

// The backend's session calls, on the client without the session interceptor and authenticator.
interface BotApi {
    @POST("api/v1/session")
    suspend fun createSession(): SessionDto

    @POST("api/v1/session/refresh")
    suspend fun refreshSession(@Body body: RefreshRequestDto): SessionDto

    @GET("api/v1/account")
    suspend fun account(@Header("Authorization") authorization: String): AccountDto
}
