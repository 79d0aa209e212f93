/*
 * Runs PanelUserSelector and refreshNodeMetadata against TestBackend, whose routes share one
 * holder of node rows and countries keyed by account. The selector tests add panel users straight
 * to the server. The metadata tests either fetch servers, so the refresh runs inside the fetch, or
 * call the refresh with a chosen request id and account to show which calls are ignored.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PanelAndNodesTest {
    private val backend = TestBackend()
    /**
     * Holds what refreshNodeMetadata saved; the tests read it after each call.
     */
    private val nodes = backend.routes.dispatcherHolder

    @After fun stop() = backend.stop()

    // PanelUserSelector

    @Test fun highestIdWinsOverANameMatch() = runBlocking {
        backend.accountId() // the backend names the first account user1
        backend.server.addPanelUser(7, 4, "user1", null, "active", 100, 5)
        backend.server.addPanelUser(7, 9, "someone", null, "disabled", 50, 0)
        backend.server.addPanelUser(8, 20, "user1", null, "active", 10, 0)
        // Panel 7 has users 4 and 9. User 9 wins even though it is disabled and has another name,
        // and user 20 belongs to panel 8, so it is never considered.
        assertEquals(9L, PanelUserSelector(backend.connections, 7).invoke()!!.id)
    }

    @Test fun emptyPanelGivesNull() = runBlocking {
        backend.accountId()
        assertNull(PanelUserSelector(backend.connections, 7).invoke())
    }

    // refreshNodeMetadata

    private fun refresh(requestId: Long, accountId: String) = runBlocking {
        refreshNodeMetadata(backend.routes, requestId, accountId, listOf("127.0.0.11", "127.0.0.13", "127.9.9.9"))
    }

    // Fetching the servers refreshes their nodes' metadata: a node the panel disabled makes its server unavailable,
    // the panel's country replaces the listed one, and the rows are saved.
    @Test fun fetchedServersTakeTheirNodesAvailabilityAndCountry() = runBlocking {
        val account = backend.accountId()
        backend.server.panelNodes[0]["isDisabled"] = true
        backend.server.panelNodes[1]["countryCode"] = "AT"
        val servers = backend.routes.fetchServers(true).getOrThrow()
        // nl-1's node is disabled, so it is offline; de-1 keeps its node and takes AT.
        assertEquals(listOf("nl-1 NL false", "de-1 AT true", "fi-1 FI false"), servers.map { "${it.id} ${it.country} ${it.isOnline}" })
        // fetchServers(false) gives back the same list.
        assertEquals(servers, backend.routes.fetchServers(false).getOrThrow())
        assertEquals(listOf("AT"), nodes.countries[account])
    }

    @Test fun staleRequestIsDropped() {
        val account = runBlocking { backend.accountId() }
        // The id is taken, then the counter moves past it, so this refresh is no longer the latest
        // and saves nothing.
        val id = backend.routes.requestCounter.incrementAndGet()
        backend.routes.requestCounter.incrementAndGet()
        refresh(id, account)
        assertTrue(nodes.nodes.isEmpty() && nodes.countries.isEmpty())
    }

    @Test fun otherAccountIsDropped() {
        runBlocking { backend.accountId() }
        // The latest request id, paired with an account other than the signed-in one.
        refresh(backend.routes.requestCounter.incrementAndGet(), "another-account")
        assertTrue(nodes.nodes.isEmpty() && nodes.countries.isEmpty())
    }
}
