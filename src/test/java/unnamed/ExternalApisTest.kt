/*
 * Tests ExchangeRateRepository's cached rate and GithubRepository's release lookup against a local
 * TestBackend. cache writes a rate and a timestamp aged by the given milliseconds into the
 * preferences, so a test can make the stored rate fresh or stale before asking for it.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExternalApisTest {
    private val backend = TestBackend()
    private val rates = ExchangeRateRepository(backend.service(ExchangeRateApi::class.java, null), backend.config)

    @After fun stop() = backend.stop()

    private fun cache(rate: Double, ageMillis: Long) = runBlocking {
        Database.get(backend.context).edit {
            it[PreferenceKeys.RANGE_VALUE] = rate
            it[PreferenceKeys.RANGE_TIME] = System.currentTimeMillis() - ageMillis
        }
    }

    @Test fun rateIsFetchedThenServedFromTheCache() = runBlocking {
        // The backend serves 92.5 rubles per dollar, so the rate is its inverse.
        assertEquals(1 / 92.5, rates.rubToUsdRate()!!, 1e-9)
        backend.server.perDollar["RUB"] = 100.0
        // The new backend price is not seen because the first fetch was cached.
        assertEquals(1 / 92.5, rates.rubToUsdRate()!!, 1e-9)
    }

    @Test fun staleRateIsFetchedAgain() = runBlocking {
        // A rate aged exactly CACHE_MILLIS already counts as stale and is fetched again.
        cache(0.5, ExchangeRateRepository.CACHE_MILLIS)
        assertEquals(1 / 92.5, rates.rubToUsdRate()!!, 1e-9)
    }

    @Test fun staleRateServesWhenTheFetchFails() = runBlocking {
        cache(0.5, ExchangeRateRepository.CACHE_MILLIS)
        backend.server.stop()
        // With the backend stopped the fetch fails, and the stale cached 0.5 is returned instead
        // of null.
        assertEquals(0.5, rates.rubToUsdRate()!!, 0.0)
    }

    @Test fun latestReleaseComesFromTheReleaseApi() = runBlocking {
        backend.server.latestRelease = "v2.3.0"
        val github = GithubRepository(backend.context, backend.service(GithubApi::class.java, null))
        assertEquals("v2.3.0", github.latestRelease()!!.tagName)
    }
}
