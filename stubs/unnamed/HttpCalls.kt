// Stand-ins for Retrofit's HttpException and OkHttp's RealCall/Request fields under the names the files use.
package unnamed

import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

typealias HttpException = retrofit2.HttpException
val HttpException.code: Int get() = code()

// okhttp3.internal.connection.RealCall(client, request, false)
fun HttpCall(client: OkHttpClient, request: Request): Call = client.newCall(request)

// A profile route is an OkHttp request; its target is the URL, whose address is the URL text.
typealias ProfileRoute = Request
val Request.target: HttpUrl get() = url
val HttpUrl.address: String get() = toString()
