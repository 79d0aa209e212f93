// Stand-ins for OkHttp's client builder, client, logging interceptor and Android socket adapters under
// the names the DI uses; the builder and client hand on to real OkHttp.
package unnamed

import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocket
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpBuilder {
    @JvmField val builder = OkHttpClient.Builder()
    @JvmField var callTimeout = 0
    @JvmField val interceptors = ArrayList<Interceptor>()
    @JvmField var authenticator: Authenticator? = null

    fun connectTimeout(duration: Long, unit: TimeUnit) = apply { builder.connectTimeout(duration, unit) }
    fun readTimeout(duration: Long, unit: TimeUnit) = apply { builder.readTimeout(duration, unit) }
}

// okhttp3.OkHttpClient built from the builder's fields.
class HttpClientFactory(from: OkHttpBuilder) {
    @JvmField val client: OkHttpClient = from.builder.run {
        callTimeout(from.callTimeout.toLong(), TimeUnit.MILLISECONDS)
        from.interceptors.forEach { addInterceptor(it) }
        from.authenticator?.let { authenticator(it) }
        build()
    }
}

// okhttp3.internal.Util.checkDuration: a duration in milliseconds.
object TimeoutFactory {
    @JvmStatic fun create(name: String, duration: Long, unit: TimeUnit): Int {
        val millis = unit.toMillis(duration)
        // One message covers all three failures here, where OkHttp's checkDuration reports "< 0",
        // "too large." or "too small." for them.
        require(duration >= 0 && millis <= Int.MAX_VALUE && (millis != 0L || duration == 0L)) { "$name out of range" }
        return millis.toInt()
    }
}

enum class LogLevel { NONE, BASIC, HEADERS, BODY }

class LoggingInterceptor(logger: HttpLoggingInterceptor.Logger) : Interceptor {
    @JvmField var level = LogLevel.NONE
    private val logging = HttpLoggingInterceptor(logger)

    override fun intercept(chain: Interceptor.Chain) =
        logging.apply { level = HttpLoggingInterceptor.Level.valueOf(this@LoggingInterceptor.level.name) }.intercept(chain)
}

// okhttp3.internal.platform.android socket adapters: only the types the TLS factory names.
interface SocketAdapter

interface SocketAdapterFactory {
    fun matchesSocket(sslSocket: SSLSocket): Boolean
    fun create(sslSocket: SSLSocket): SocketAdapter
}

class PlatformTlsAdapter : SocketAdapter {
    companion object {
        @JvmField val SUPPORTED = false
    }
}
