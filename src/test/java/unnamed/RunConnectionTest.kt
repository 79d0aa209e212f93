/*
 * Checks runConnection against a VpnConnectionManager built on a suspending connect lambda. The
 * server and params must reach the lambda in order, an IOException it throws must reach the caller
 * unchanged, and a connect slower than the limit must end in TimeoutCancellationException.
 * Whatever the outcome, connecting and active must both be false afterwards.
 */
package unnamed

import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.TimeoutCancellationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test

class RunConnectionTest {
    private val calls = ArrayList<Any?>()

    @Test fun connectRunsAndFlagsAreCleared() = runBlocking {
        val manager = VpnConnectionManager { server, params -> calls.addAll(listOf(server, params)) }
        runConnection(manager, "nl-1", "udp", 1_000)
        assertEquals(listOf("nl-1", "udp"), calls)
        assertFalse(manager.connecting || manager.active)
    }

    @Test fun connectErrorReachesTheCallerWithFlagsCleared() = runBlocking {
        val manager = VpnConnectionManager { _, _ -> throw IOException("refused") }
        try {
            runConnection(manager, "nl-1", "udp", 1_000)
            // fail() throws AssertionError, which this catch does not take, so a call that returns
            // normally fails the test.
            fail()
        } catch (e: IOException) {
            assertEquals("refused", e.message)
        }
        assertFalse(manager.connecting || manager.active)
    }

    @Test fun slowConnectTimesOut() = runBlocking {
        val manager = VpnConnectionManager { _, _ -> delay(5_000) }
        try {
            runConnection(manager, "nl-1", "udp", 50)
            fail()
        } catch (e: TimeoutCancellationException) {
        }
        assertFalse(manager.connecting || manager.active)
    }
}
