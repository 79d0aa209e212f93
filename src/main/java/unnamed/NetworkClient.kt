/*
 * Declares the backend's endpoints as Retrofit suspend calls under api/v1: purchase plans, a
 * panel's users, servers, panel nodes, and the account's devices, which can be listed, revoked one
 * by one or paired through a confirm body.
 */
package unnamed

import com.dordebex.app.data.remote.dto.ApiResponse
import com.dordebex.app.data.remote.dto.DevicesDto
import com.dordebex.app.data.remote.dto.PanelNodeDto
import com.dordebex.app.data.remote.dto.PanelResponse
import com.dordebex.app.data.remote.dto.PanelUserDto
import com.dordebex.app.data.remote.dto.PurchasePlansDto
import com.dordebex.app.data.remote.dto.TvPairConfirmRequestDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

// The backend's signed-in calls; TunnelInterceptor adds the session token.
interface NetworkClient {
    @GET("api/v1/plans")
    suspend fun execute(): ApiResponse<PurchasePlansDto>

    /**
     * The panelId fills the path segment, so 5 requests api/v1/panels/5/users.
     */
    @GET("api/v1/panels/{panelId}/users")
    suspend fun fetchUsers(@Path("panelId") panelId: Long): PanelResponse<List<PanelUserDto>>

    /**
     * Servers arrive as a bare JSON list of Candidate, with no response wrapper around them.
     */
    @GET("api/v1/servers")
    suspend fun fetchServers(): List<Candidate>

    @GET("api/v1/panel/nodes")
    suspend fun fetchPanelNodes(): PanelResponse<List<PanelNodeDto>>

    @GET("api/v1/devices")
    suspend fun devices(): DevicesDto

    /**
     * The id goes into the path, and the reply's data is left untyped as Any?.
     */
    @DELETE("api/v1/devices/{id}")
    suspend fun revokeDevice(@Path("id") id: String): ApiResponse<Any?>

    @POST("api/v1/pair/confirm")
    suspend fun confirmPair(@Body body: TvPairConfirmRequestDto): ApiResponse<Any?>
}
