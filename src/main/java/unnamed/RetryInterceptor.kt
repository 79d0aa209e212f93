/*
 * Re-sends the same request after an IOException until the retry count runs out or the call is
 * cancelled.
 */
package unnamed

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

// Repeats a call that failed with an IOException, up to retries more times.
class RetryInterceptor(private val retries: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                // retries 2 allows three attempts and rethrows the third failure; retries 0 means
                // a single attempt.
                if (++attempt > retries || chain.call().isCanceled()) throw e
            }
        }
    }
}
