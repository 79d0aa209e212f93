// Stand-ins for Retrofit's builder, converter factory, Retrofit instance, service method and call under
// the names the DI and CachedProxyHandler use; each service call is handed to real Retrofit.
package unnamed

import com.google.gson.Gson
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GsonConverter(gson: Gson) {
    @JvmField val factory: GsonConverterFactory = GsonConverterFactory.create(gson)
}

// The setting dordebex.backend.url points every API at another server (the backend stand-in).
fun backendUrl(url: String): String = System.getProperty("dordebex.backend.url", url)

class RetrofitBuilder(val kind: Int) {
    private val builder = Retrofit.Builder()
    @JvmField var client: HttpClientFactory? = null

    fun baseUrl(url: String) = apply { builder.baseUrl(backendUrl(url)) }
    fun addConverter(converter: GsonConverter) = apply { builder.addConverterFactory(converter.factory) }
    fun build() = ServiceConfig(builder.client(client!!.client).build())
}

// retrofit2.Retrofit: create() gives a proxy whose handler is CachedProxyHandler.
class ServiceConfig(@JvmField val retrofit: Retrofit) {
    @JvmField val serviceMethodCache = ConcurrentHashMap<Method, Any>()
    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T> create(service: Class<T>): T =
        service.cast(Proxy.newProxyInstance(service.classLoader, arrayOf(service), CachedProxyHandler(this, service)))

    fun service(type: Class<*>): Any = services.getOrPut(type) { retrofit.create(type) }
}

// retrofit2.ServiceMethod: the parsed method, run by real Retrofit's proxy for the same interface.
class ServiceMethod(@JvmField val method: Method, @JvmField val target: Any) {
    /**
     * Always null in this stub; Retrofit's parsed method holds its request factory, call factory
     * and response converter.
     */
    @JvmField val requestFactory: Any? = null
    @JvmField val callFactory: Any? = null
    @JvmField val responseConverter: Any? = null

    /**
     * call is ignored: the request is built and sent by real Retrofit's own proxy behind target.
     */
    fun invoke(call: ServiceCall, args: Array<Any?>): Any? =
        try {
            method.invoke(target, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }

    companion object {
        @JvmStatic fun parse(config: ServiceConfig, service: Class<*>, method: Method) = ServiceMethod(method, config.service(service))
    }
}

// retrofit2.OkHttpCall's inputs.
class ServiceCall(
    @JvmField val requestFactory: Any?, @JvmField val instance: Any?, @JvmField val args: Array<Any?>,
    @JvmField val callFactory: Any?, @JvmField val responseConverter: Any?,
)

// retrofit2.Platform's default-method support.
class DefaultMethodSupport {
    fun isDefaultMethod(method: Method) = method.isDefault
    fun invokeDefaultMethod(method: Method, service: Class<*>, proxy: Any, args: Array<Any?>): Any? =
        InvocationHandler.invokeDefault(proxy, method, *args)
}

object Platforms {
    @JvmField val current = DefaultMethodSupport()
}
