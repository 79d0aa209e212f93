/*
 * Fetches either a profile or a lookup result for a subscription, trying a primary route and a
 * fallback route in an order that depends on shared state in the pinger. Both fetch methods
 * resolve a primary route and derive a fallback route from it. If there is no primary route, they
 * use only the fallback. While the pinger's fallback deadline lies in the future, they try the
 * fallback first. On a 403 or a recoverable IOException from the primary, they retry through the
 * fallback client. A successful primary answer clears the deadline, so later calls go straight to
 * the primary route.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineScope

/**
 * Instances are used as suspend lambdas taking a CoroutineScope, so a caller can hand one to a
 * coroutine builder; variant 0 selects fetchProfile and any other value selects fetchLookup.
 */
class ProfileFetchCoroutine(
    private val pinger: ProxySettings,
    private val routeKey: String?,
    private val endpoint: String?,
    private val variant: Int // 0 = fetchProfile, 1 = fetchLookup
) : suspend (CoroutineScope) -> Any? {

    /**
     * The scope argument is not used; only variant decides which fetch runs.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (variant) {
            0 -> fetchProfile()
            else -> fetchLookup()
        }
    }

    private suspend fun fetchProfile(): ProfileResult? {
        val token = pinger.syncManager.getToken()
        // Uses the cached route only when routeKey is non-null and not blank per
        // DatabaseFiles.isBlank; a null from cachedRoute also falls through to resolveRoute.
        var route: ProfileRoute? = routeKey
            ?.takeUnless { DatabaseFiles.isBlank(it) }
            ?.let { pinger.cachedRoute(it, token) }
            ?: ProxySettings.resolveRoute(pinger, endpoint, token)

        val fallbackRoute: ProfileRoute? = if (route != null) {
            // A null endpoint is replaced by a default derived from the primary route's target
            // address before the fallback route is built.
            val e = endpoint ?: ProxySettings.defaultEndpoint(pinger, route.target.address)
            pinger.buildRoute(e, route, token)
        } else {
            pinger.buildRoute(endpoint, null, token)
        }

        // With no primary route, there is exactly one attempt: the fallback. An IOException there
        // yields null rather than propagating.
        if (route == null) {
            if (fallbackRoute == null) return null
            val call = HttpCall(pinger.fallbackClientFactory, fallbackRoute)
            return try {
                call.execute().use { ProxySettings.fetchProfileFrom(pinger, it) }
            } catch (e: IOException) {
                ProxySettings.logFailure(pinger, "fallback", e)
                null
            }
        }

        // While the fallback window is open, try the fallback route first
        if (fallbackRoute != null &&
            SystemClock.elapsedRealtime() < pinger.fallbackDeadlineMillis
        ) {
            // A null result or an IOException here does not end the call; control falls through to
            // the primary attempt.
            val call = HttpCall(pinger.fallbackClientFactory, fallbackRoute)
            try {
                val result = call.execute().use { ProxySettings.fetchProfileFrom(pinger, it) }
                if (result != null) return result
            } catch (e: IOException) {
                ProxySettings.logFailure(pinger, "fallback", e)
            }
        }

        // Try primary
        val primaryCall = HttpCall(pinger.primaryClientFactory, route)
        try {
            primaryCall.execute().use { response ->
                if (response.code == 403 && fallbackRoute != null) {
                    // The 403 body is parsed before the fallback runs so it can still be returned
                    // when the fallback yields null or throws. This branch leaves the fallback
                    // deadline unchanged.
                    val primaryResult = ProxySettings.parseProfile(response)
                    Log.println(5, "SubscriptionPinger", "Primary subscription route rejected profile request; retrying via fallback")
                    return try {
                        HttpCall(pinger.fallbackClientFactory, fallbackRoute).execute().use {
                            ProxySettings.fetchProfileFrom(pinger, it) ?: primaryResult
                        }
                    } catch (e: IOException) {
                        ProxySettings.logFailure(pinger, "fallback", e)
                        primaryResult
                    }
                }
                // Primary answered: close the fallback window
                pinger.fallbackDeadlineMillis = 0L
                // Any primary response other than a 403 with a fallback available, including other
                // error codes, clears the deadline. Because elapsedRealtime() is never negative,
                // later fallback-first checks then fail.
                return ProxySettings.parseProfile(response)
            }
        } catch (primaryError: IOException) {
            // Non-recoverable errors, and recoverable ones with no fallback route, are only logged
            // and end in null.
            if (!ProxySettings.isRecoverable(pinger, primaryError)) {
                ProxySettings.logFailure(pinger, "primary", primaryError)
            } else if (fallbackRoute == null) {
                ProxySettings.logFailure(pinger, "primary", primaryError)
            } else {
                // Labels the error for the log line, for example a SocketTimeoutException logs as
                // TIMEOUT. Any IOException not matched above logs as IO.
                val cls = when (primaryError) {
                    is UnknownHostException -> "DNS"
                    is SocketTimeoutException -> "TIMEOUT"
                    is SSLException -> "TLS"
                    else -> "IO"
                }
                Log.println(5, "SubscriptionPinger", "Primary subscription profile failed; retrying via fallback: $cls")
                try {
                    // Whatever fetchProfileFrom returns, including null, is returned at once. Only
                    // an IOException moves on to the last-resort attempt.
                    return HttpCall(pinger.fallbackClientFactory, fallbackRoute).execute().use {
                        ProxySettings.fetchProfileFrom(pinger, it)
                    }
                } catch (e: IOException) {
                    ProxySettings.logFailure(pinger, "fallback", e)
                }
                // Last resort: the primary route through the fallback client
                try {
                    // This attempt reuses the primary route but goes through the fallback client
                    // factory. Its body is parsed with parseProfile, as a primary response would
                    // be.
                    return HttpCall(pinger.fallbackClientFactory, route).execute().use {
                        ProxySettings.parseProfile(it)
                    }
                } catch (e: IOException) {
                    ProxySettings.logFailure(pinger, "primary", e)
                }
            }
            // Reached only after a logged primary failure where every retry threw or no retry was
            // allowed.
            return null
        }
    }

    /**
     * Follows fetchProfile step for step, with fetchLookupFrom and parseLookup in place of the
     * profile parsers. Changes to the retry order must be made in both methods.
     */
    private suspend fun fetchLookup(): ProfileLookupResult? {
        val token = pinger.syncManager.getToken()
        var route: ProfileRoute? = routeKey
            ?.takeUnless { DatabaseFiles.isBlank(it) }
            ?.let { pinger.cachedRoute(it, token) }
            ?: ProxySettings.resolveRoute(pinger, endpoint, token)

        val fallbackRoute: ProfileRoute? = if (route != null) {
            val e = endpoint ?: ProxySettings.defaultEndpoint(pinger, route.target.address)
            pinger.buildRoute(e, route, token)
        } else {
            pinger.buildRoute(endpoint, null, token)
        }

        if (route == null) {
            if (fallbackRoute == null) return null
            val call = HttpCall(pinger.fallbackClientFactory, fallbackRoute)
            return try {
                call.execute().use { ProxySettings.fetchLookupFrom(pinger, it) }
            } catch (e: IOException) {
                ProxySettings.logFailure(pinger, "fallback", e)
                null
            }
        }

        // Fallback deadline check
        if (fallbackRoute != null &&
            SystemClock.elapsedRealtime() < pinger.fallbackDeadlineMillis
        ) {
            val call = HttpCall(pinger.fallbackClientFactory, fallbackRoute)
            try {
                val result = call.execute().use { ProxySettings.fetchLookupFrom(pinger, it) }
                if (result != null) return result
            } catch (e: IOException) {
                ProxySettings.logFailure(pinger, "fallback", e)
            }
        }

        // Try primary
        val primaryCall = HttpCall(pinger.primaryClientFactory, route)
        try {
            primaryCall.execute().use { response ->
                if (response.code == 403 && fallbackRoute != null) {
                    // Kept as the answer if the fallback throws or fetchLookupFrom returns null.
                    val primaryResult = ProxySettings.parseLookup(response)
                    Log.println(5, "SubscriptionPinger", "Primary subscription route rejected request; retrying via fallback")
                    return try {
                        HttpCall(pinger.fallbackClientFactory, fallbackRoute).execute().use {
                            ProxySettings.fetchLookupFrom(pinger, it) ?: primaryResult
                        }
                    } catch (e: IOException) {
                        ProxySettings.logFailure(pinger, "fallback", e)
                        primaryResult
                    }
                }
                // Clears the fallback window exactly as fetchProfile does, so a successful lookup
                // also stops fallback-first profile fetches on this pinger.
                pinger.fallbackDeadlineMillis = 0L
                return ProxySettings.parseLookup(response)
            }
        } catch (primaryError: IOException) {
            if (!ProxySettings.isRecoverable(pinger, primaryError)) {
                ProxySettings.logFailure(pinger, "primary", primaryError)
            } else if (fallbackRoute == null) {
                ProxySettings.logFailure(pinger, "primary", primaryError)
            } else {
                val cls = when (primaryError) {
                    is UnknownHostException -> "DNS"
                    is SocketTimeoutException -> "TIMEOUT"
                    is SSLException -> "TLS"
                    else -> "IO"
                }
                Log.println(5, "SubscriptionPinger", "Primary subscription ping failed; retrying via fallback: $cls")
                try {
                    // A null lookup result from the fallback is returned as is; the last resort
                    // runs only after an IOException.
                    return HttpCall(pinger.fallbackClientFactory, fallbackRoute).execute().use {
                        ProxySettings.fetchLookupFrom(pinger, it)
                    }
                } catch (e: IOException) {
                    ProxySettings.logFailure(pinger, "fallback", e)
                }
                // Last resort: the primary route through the fallback client
                try {
                    return HttpCall(pinger.fallbackClientFactory, route).execute().use {
                        ProxySettings.parseLookup(it)
                    }
                } catch (e: IOException) {
                    ProxySettings.logFailure(pinger, "primary", e)
                }
            }
            // Null here means that every permitted attempt failed or that the primary error was
            // not retried.
            return null
        }
    }
}
