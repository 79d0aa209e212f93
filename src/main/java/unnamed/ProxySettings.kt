/*
 * Builds subscription requests for two paths under one endpoint and parses responses into a
 * profile body or a traffic summary. A successful parse through fetchProfileFrom or
 * fetchLookupFrom moves the shared fallback deadline ten minutes past now. defaultEndpoint
 * resolves "/" against an address, dropping its path and query, so any address on a server maps to
 * that server's root with a trailing slash. isRecoverable also covers timeouts, since
 * SocketTimeoutException is an InterruptedIOException.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

// The subscription routes ProfileFetchCoroutine takes: the primary route (endpoint/api/v1/sub/<token>) on the
// primary client, the fallback mirror (endpoint/api/v1/sub-fallback/<token>) on a slower, more patient client.
// A fallback success keeps the fallback first for a while; a primary success ends that.
class ProxySettings(private val store: KeyValueStore, val syncManager: TokenProvider) {
    /**
     * The primary client gives up after 8 seconds to connect or 8 seconds to read; the fallback
     * client allows 15 and 20.
     */
    val primaryClientFactory = OkHttpClient.Builder().connectTimeout(8, TimeUnit.SECONDS).readTimeout(8, TimeUnit.SECONDS).build()
    val fallbackClientFactory = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build()
    /**
     * Holds an elapsedRealtime reading, so wall-clock changes do not move it and time in deep
     * sleep still counts; 0 means no window was ever opened.
     */
    @Volatile var fallbackDeadlineMillis = 0L

    // The primary route of a subscription whose endpoint was stored under the key.
    fun cachedRoute(key: String, token: String?) = resolveRoute(this, store.get("route_$key"), token)

    /**
     * If either input is null, no route is built.
     */
    fun buildRoute(endpoint: String?, route: ProfileRoute?, token: String?): ProfileRoute? {
        if (endpoint == null || token == null) return null
        // The endpoint is joined by plain concatenation, so it needs the trailing slash that
        // defaultEndpoint gives. Starting from route's builder keeps that request's method and
        // headers and only swaps the URL.
        return (route?.newBuilder() ?: Request.Builder()).url("${endpoint}api/v1/sub-fallback/$token").build()
    }

    companion object {
        private const val TAG = "SubscriptionPinger"
        /**
         * Ten minutes: 10 × 60,000 ms = 600,000 ms.
         */
        const val FALLBACK_WINDOW_MILLIS = 10 * 60_000L

        fun resolveRoute(p: ProxySettings, endpoint: String?, token: String?): ProfileRoute? =
            if (endpoint == null || token == null) null else Request.Builder().url("${endpoint}api/v1/sub/$token").build()

        // The server root of the primary route.
        fun defaultEndpoint(p: ProxySettings, address: String): String = address.toHttpUrl().resolve("/").toString()

        fun fetchProfileFrom(p: ProxySettings, response: Response) = parseProfile(response)?.also { p.openFallbackWindow() }
        fun fetchLookupFrom(p: ProxySettings, response: Response) = parseLookup(response)?.also { p.openFallbackWindow() }

        /**
         * A failed status gives null; string() reads the whole body and closes it, so one response
         * can be parsed only once.
         */
        fun parseProfile(response: Response) = if (response.isSuccessful) ProfileResult(response.body!!.string()) else null

        fun parseLookup(response: Response): ProfileLookupResult? {
            // The header counts only on a successful response; a missing header or a failed status
            // gives null.
            val info = response.header("Subscription-Userinfo")?.takeIf { response.isSuccessful } ?: return null
            // Each part maps its key to a number, and a non-numeric value reads as 0: upload=10;
            // download=20; total=100 gives used 30 and total 100.
            val values = info.split(';').associate { it.substringBefore('=').trim() to (it.substringAfter('=').trim().toLongOrNull() ?: 0L) }
            return ProfileLookupResult((values["upload"] ?: 0L) + (values["download"] ?: 0L), values["total"] ?: 0L)
        }

        fun logFailure(p: ProxySettings, route: String, e: IOException) {
            // Only the exception's class name is logged, not its message.
            Log.w(TAG, "Subscription $route route failed: ${e.javaClass.simpleName}")
        }

        // Network failures another route may get around; anything else would fail there too.
        fun isRecoverable(p: ProxySettings, e: IOException) =
            e is SocketException || e is UnknownHostException || e is InterruptedIOException || e is SSLException
    }

    private fun openFallbackWindow() {
        fallbackDeadlineMillis = SystemClock.elapsedRealtime() + FALLBACK_WINDOW_MILLIS
    }
}
