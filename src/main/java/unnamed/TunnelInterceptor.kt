/*
 * Without a stored token, the request goes out unchanged; otherwise an Authorization header of
 * "Bearer <token>" replaces any set before.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

// Adds the session token to every signed-in call.
class TunnelInterceptor(private val networkModule: NetworkModule) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = networkModule.tokenProvider.getToken() ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
