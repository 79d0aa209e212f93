/*
 * Runs either the empty-filter notification or the settings load on the manager, chosen by
 * filterObserver, and turns any other failure into a short category code, logged as a warning
 * whose message names the task that failed.
 */
package unnamed

import android.util.Log
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException

suspend fun VpnUsageCoroutine(manager: ConnectionManager, filterObserver: Boolean) {
    try {
        if (filterObserver) {
            manager.notifyEmptyFilter()
        } else {
            manager.settings.load()
        }
    } catch (failure: Exception) {
        // A cancellation goes on to the caller; failures are only logged as a short category code,
        // never rethrown.
        if (failure is CancellationException) throw failure
        // Branches are checked in order, and DNS, timeout and TLS errors are all IOException
        // subclasses, so they must come before the general IO case.
        val code = when {
            failure is HttpException -> MessageFormatter.format(failure.code, "HTTP_")
            failure is UnknownHostException -> "DNS"
            failure is SocketTimeoutException -> "TIMEOUT"
            failure is SSLException -> "TLS"
            failure is IOException -> "IO"
            else -> "OTHER"
        }
        if (filterObserver) {
            Log.w("VpnConnectionManager", "App filter observer failed: $code")
        } else {
            Log.w("VpnConnectionManager", "Usage init failed: $code")
        }
    }
}
