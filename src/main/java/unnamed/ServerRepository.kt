/*
 * Combines the stored filter mode with the app_filter rows into one AppFilterConfig flow that
 * emits only on change, and saves both parts.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

// The per-app filter: its mode (a preference) and the package names it applies to (the app_filter table).
class ServerRepository(private val dao: AppFilterDao, private val config: RemoteConfigClient) {
    // The filter as the app filter screen edits it, and the empty-whitelist warning for it, which the main screen's
    // ViewModel computes (ContinuationHandler case 5).
    val editedFilter = MutableStateFlow<AppFilterConfig?>(null)
    val filterWarning = MutableStateFlow<String?>(null)

    fun appFilter() = combine(Database.get(config.context).data, dao.observeAppFilter()) { prefs, apps ->
        AppFilterConfig(filterMode(prefs), apps)
    }.distinctUntilChanged()

    /**
     * A missing mode reads as OFF; a stored name that is not a FilterMode makes valueOf throw.
     */
    fun filterMode(prefs: Preferences) = FilterMode.valueOf(prefs[PreferenceKeys.APP_FILTER_MODE] ?: "OFF")

    suspend fun saveAppFilter(mode: FilterMode, apps: Collection<String>) {
        // Rows are replaced before the mode is written, so appFilter can briefly emit the new apps
        // with the old mode.
        dao.replaceAppFilter(apps)
        Database.get(config.context).edit { it[PreferenceKeys.APP_FILTER_MODE] = mode.name }
    }
}
