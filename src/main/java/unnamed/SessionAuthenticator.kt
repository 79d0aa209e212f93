/*
 * OkHttp calls this on a 401 response and retries whatever request it returns; a null return gives
 * up.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

// On a 401 the token is refreshed once and the request repeated with it; a second 401 is given up.
class SessionAuthenticator(private val networkModule: NetworkModule) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // A prior response means this request is already the retry.
        if (response.priorResponse != null) return null
        // runBlocking holds the calling OkHttp thread until the refresh ends; if the refresh
        // fails, the 401 goes back to the caller.
        runCatching { runBlocking { networkModule.refreshToken() } }.onFailure { return null }
        val token = networkModule.tokenProvider.getToken() ?: return null
        return response.request.newBuilder().header("Authorization", "Bearer $token").build()
    }
}
