/*
 * Checks PurchaseRepository's plan fetch through the test backend's network client. It covers
 * plain success, two ways a rejected token is handled that each cost exactly one refresh, and a
 * null result when the refresh is refused or the server is gone.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseRepositoryTest {
    private val backend = TestBackend()
    private val repository = PurchaseRepository(backend.networkClient, backend.networkModule)

    @After fun stop() = backend.stop()

    @Test fun plansComeFromTheBackend() = runBlocking {
        // Plans are fetched here with no account signed in; the first plan has durations of 30 and
        // 90 days.
        val plans = repository.getPurchasePlans()!!.plans!!
        assertEquals(backend.server.plans.size, plans.size)
        assertEquals(listOf(30, 90), plans[0].durations.map { it.days })
        assertEquals("199", plans[0].durations[0].prices.first { it.currency == "RUB" }.amount)
    }

    // 401: the session authenticator refreshes once and repeats the call.
    @Test fun expiredTokenIsRefreshedOnce() = runBlocking {
        backend.accountId()
        backend.server.expireTokens()
        assertEquals(backend.server.plans.size, repository.getPurchasePlans()!!.plans!!.size)
        // hits counts refresh calls, so a second refresh would show up as 2.
        assertEquals(1, backend.server.hits("refresh"))
    }

    // 403: the repository refreshes once and retries.
    @Test fun revokedTokenIsRefreshedOnce() = runBlocking {
        backend.server.revoke(backend.accountId())
        assertEquals(backend.server.plans.size, repository.getPurchasePlans()!!.plans!!.size)
        assertEquals(1, backend.server.hits("refresh"))
    }

    @Test fun refusedRefreshGivesNull() = runBlocking {
        backend.server.revoke(backend.accountId())
        // Saving the session with "unknown" as its second value makes the refresh fail, so the
        // call yields null instead of retrying.
        backend.store.saveSession(backend.tokens.getToken()!!, "unknown")
        assertNull(repository.getPurchasePlans())
    }

    @Test fun serverDownGivesNull() = runBlocking {
        // With the server stopped, the request fails outright and the repository yields null
        // rather than throwing.
        backend.server.stop()
        assertNull(repository.getPurchasePlans())
    }
}
