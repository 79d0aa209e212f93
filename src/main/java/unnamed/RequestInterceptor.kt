/*
 * Rebuilds every outgoing request to ask for JSON and name the app's client; header() replaces any
 * value already set under those names.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

// The app's request headers on every backend call.
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("User-Agent", "DordeBex-Android")
                .build()
        )
}
