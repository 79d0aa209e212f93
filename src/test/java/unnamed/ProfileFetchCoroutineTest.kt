/*
 * Exercises ProfileFetchCoroutine's choice between the backend's primary subscription path and its
 * fallback, counting the requests each one receives. ProxySettings keeps a fallback deadline that
 * is shared across fetches. A refused primary sets the deadline, fetches before it go to the
 * fallback first, and once the clock passes it the primary is tried again and the deadline returns
 * to 0.
 */
package unnamed

import android.os.SystemClock
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class ProfileFetchCoroutineTest {
    private val backend = TestBackend()
    private val settings = backend.proxySettings

    @After fun stop() = backend.stop()

    private fun fetch(key: String? = null, variant: Int = 0) = runBlocking {
        backend.accountId()
        // variant 0 asks for the profile and variant 1 for the traffic lookup, as the expected
        // results show.
        ProfileFetchCoroutine(settings, key, backend.url, variant).invoke(this)
    }

    // (primary, fallback) requests the backend saw
    private fun hits() = backend.server.hits("/api/v1/sub") to backend.server.hits("/api/v1/sub-fallback")

    @Test fun primaryServesTheProfile() {
        assertEquals(ProfileResult("node 127.0.0.11 NL\nnode 127.0.0.12 DE"), fetch())
        assertEquals(1 to 0, hits())
    }

    @Test fun lookupReadsTheTraffic() {
        // 10L shl 30 is 10 × 2^30 = 10,737,418,240 bytes.
        assertEquals(ProfileLookupResult(0, 10L shl 30), fetch(variant = 1))
    }

    @Test fun forbiddenPrimaryTakesTheFallbackAndOpensTheWindow() {
        backend.server.primaryBlocked = true
        assertTrue((fetch() as ProfileResult).profile.startsWith("node 127.0.0.11"))
        assertEquals(1 to 1, hits())
        assertTrue(settings.fallbackDeadlineMillis > SystemClock.elapsedRealtime())
    }

    @Test fun openWindowTriesTheFallbackFirstUntilItEnds() {
        backend.server.primaryBlocked = true
        fetch()
        backend.server.primaryBlocked = false
        fetch()
        // While the window is open the fallback is tried first, so the second fetch adds no
        // primary hit.
        assertEquals(1 to 2, hits())
        // Moves Robolectric's clock forward by exactly the window's length.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ProxySettings.FALLBACK_WINDOW_MILLIS))
        fetch()
        assertEquals(2 to 2, hits())
        assertEquals(0L, settings.fallbackDeadlineMillis)
    }

    @Test fun unreachablePrimaryTakesTheFallback() {
        // Binds a free loopback port and closes it at once, so nothing listens there.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        // The route stored under route_k points key k's primary at that closed port, so the
        // primary never reaches the backend and its count stays 0.
        backend.store.put("route_k", "http://127.0.0.1:$closedPort/")
        assertTrue(fetch("k") is ProfileResult)
        assertEquals(0 to 1, hits())
    }
}
