/*
 * Retrofit declarations of the backend's session, account, login and pairing endpoints, with paths
 * relative to the client's base URL. Each suspend call returns the parsed body and throws on a
 * non-2xx response.
 */
package unnamed

import com.dordebex.app.data.remote.dto.AccountDto
import com.dordebex.app.data.remote.dto.AuthStatusDto
import com.dordebex.app.data.remote.dto.DeviceInfoDto
import com.dordebex.app.data.remote.dto.LoginDto
import com.dordebex.app.data.remote.dto.TvPairCreateResponseDto
import com.dordebex.app.data.remote.dto.RefreshRequestDto
import com.dordebex.app.data.remote.dto.SessionDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

// The backend's session calls, on the client without the session interceptor and authenticator.
interface BotApi {
    @POST("api/v1/session")
    suspend fun createSession(): SessionDto

    @POST("api/v1/session/refresh")
    suspend fun refreshSession(@Body body: RefreshRequestDto): SessionDto

    /**
     * The caller passes the full bearer header, since this client adds none.
     */
    @GET("api/v1/account")
    suspend fun account(@Header("Authorization") authorization: String): AccountDto

    // A sign-in through the bot, or a TV's pair code: both are logins a bot or a paid phone approves.
    @POST("api/v1/auth/telegram")
    suspend fun startLogin(@Body device: DeviceInfoDto): LoginDto

    @POST("api/v1/pair")
    suspend fun createPairing(@Body device: DeviceInfoDto): TvPairCreateResponseDto

    /**
     * The login or pair token goes in the path itself.
     */
    @GET("api/v1/auth/{token}")
    suspend fun authStatus(@Path("token") token: String): AuthStatusDto
}
