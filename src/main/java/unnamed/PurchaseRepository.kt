/*
 * Loads purchase plans over the network, returning null instead of throwing for unsuccessful
 * responses and caught exceptions, which are logged as warnings with a short cause label. Each
 * request first ensures a session, and an HTTP 401 or 403 triggers a single token refresh and
 * retry.
 */
package unnamed

import android.util.Log

import com.dordebex.app.data.remote.dto.ApiResponse
import com.dordebex.app.data.remote.dto.PurchasePlansDto

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

class PurchaseRepository(
    val networkClient: NetworkClient,
    val networkModule: NetworkModule
) {
    companion object {
        private const val TAG = "PurchaseRepository"
    }

    suspend fun getPurchasePlans(): PurchasePlansDto? {
        return try {
            networkModule.ensureSession()
            val response = fetchPurchasePlans()

            if (response.success) {
                response.data
            } else {
                Log.println(Log.WARN, TAG, "Purchase plans response was unsuccessful")
                null
            }
        } catch (throwable: Exception) {
            // UnknownHostException, SocketTimeoutException and SSLException are IOException
            // subclasses, so they must come before the IO branch to get their own labels.
            val cause = when (throwable) {
                is HttpException -> MessageFormatter.format(throwable.code, "HTTP_")
                is UnknownHostException -> "DNS"
                is SocketTimeoutException -> "TIMEOUT"
                is SSLException -> "TLS"
                is IOException -> "IO"
                else -> "OTHER"
            }
            Log.println(Log.WARN, TAG, "Purchase plans request failed: $cause")
            null
        }
    }

    suspend fun fetchPurchasePlans(): ApiResponse<PurchasePlansDto> {
        return try {
            networkClient.execute()
        } catch (e: Exception) {
            if (e !is HttpException) throw e

            val code = e.code
            // Any other status, for example 500, is rethrown unchanged and ends up in the
            // HttpException branch of getPurchasePlans.
            if (code != 401 && code != 403) throw e

            // On auth failures, refresh the token once and retry the request.
            val refresh = runCatching { networkModule.refreshToken() }
            // A failed refresh rethrows the original HTTP error, not the refresh error.
            if (refresh.isFailure) throw e

            // This retry is outside the try, so a second failure propagates to the caller.
            networkClient.execute()
        }
    }
}
