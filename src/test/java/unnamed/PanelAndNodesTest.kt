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
    private val nodes = backend.routes.dispatcherHolder

    @After fun stop() = backend.stop()

    // PanelUserSelector

    @Test fun highestIdWinsOverANameMatch() = runBlocking {
        backend.accountId() // the backend names the first account user1
        backend.server.addPanelUser(7, 4, "user1", null, "active", 100, 5)
        backend.server.addPanelUser(7, 9, "someone", null, "disabled", 50, 0)
        backend.server.addPanelUser(8, 20, "user1", null, "active", 10, 0)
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

    @Test fun currentRefreshSavesTheMetadata() {
        val account = runBlocking { backend.accountId() }
        refresh(backend.routes.requestCounter.incrementAndGet(), account)
        assertEquals(
            listOf(NodeMetadata("127.0.0.11", "NL", true), NodeMetadata("127.0.0.13", "FI", false), NodeMetadata("127.9.9.9", null, true)),
            nodes.nodes,
        )
        assertEquals(listOf("NL"), nodes.countries[account])
    }

    @Test fun staleRequestIsDropped() {
        val account = runBlocking { backend.accountId() }
        val id = backend.routes.requestCounter.incrementAndGet()
        backend.routes.requestCounter.incrementAndGet()
        refresh(id, account)
        assertTrue(nodes.nodes.isEmpty() && nodes.countries.isEmpty())
    }

    @Test fun otherAccountIsDropped() {
        runBlocking { backend.accountId() }
        refresh(backend.routes.requestCounter.incrementAndGet(), "another-account")
        assertTrue(nodes.nodes.isEmpty() && nodes.countries.isEmpty())
    }
}
