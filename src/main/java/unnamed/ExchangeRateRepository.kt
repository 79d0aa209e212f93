package unnamed

import androidx.datastore.preferences.core.edit

// The rouble-to-dollar rate (dollars per rouble) for prices, cached in the settings for six hours. A failed
// fetch falls back to the cached rate, however old.
class ExchangeRateRepository(private val api: ExchangeRateApi, private val config: RemoteConfigClient) {
    suspend fun rubToUsdRate(): Double? {
        val cached = config.fetchRange()
        if (cached != null && System.currentTimeMillis() - cached.second < CACHE_MILLIS) return cached.first
        val rate = runCatching { api.latest("RUB").rates?.get("USD") }.getOrNull() ?: return cached?.first
        Database.get(config.context).edit {
            it[PreferenceKeys.RANGE_VALUE] = rate
            it[PreferenceKeys.RANGE_TIME] = System.currentTimeMillis()
        }
        return rate
    }

    companion object {
        const val CACHE_MILLIS = 6 * 3_600_000L
    }
}
