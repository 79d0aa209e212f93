/*
 * Backs the app filter screen. It reads the installed apps once off the main thread, takes the
 * stored filter once, and from then on keeps edits in the filter state it shares with
 * ServerRepository. uiState combines the app list, that filter and the search query, so a change
 * to any one recomputes the screen. It stays loading until both the apps and the filter have
 * arrived. Every edit goes through save, which updates the shared state at once and launches the
 * write.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// An installed app of the filter list.
class StatItem(@JvmField val packageName: String, @JvmField val label: String)

// The filter screen's state: the installed apps (loading until read) that the search query matches, the mode and the checked packages.
class AppFilterState(@JvmField val isLoading: Boolean, @JvmField val items: List<StatItem>, @JvmField val mode: FilterMode, @JvmField val selected: Set<String>, @JvmField val query: String = "")

// The app filter screen's ViewModel: the installed apps, and the filter stored through ServerRepository (app_filter and
// its mode), where ConnectionManager and the VPN service read it.
class ServerSyncTask(
    val serverRepository: ServerRepository,
    @JvmField val notificationHelper: NotificationHelper,
    val connectionManager: ConnectionManager,
) : ViewModel() {
    private val apps = MutableStateFlow<List<StatItem>?>(null)
    private val filter = serverRepository.editedFilter
    private val query = MutableStateFlow("")

    @JvmField val uiState: StateFlow<AppFilterState> = combine(apps, filter, query) { list, f, q ->
        val shown = list.orEmpty().filter { q.isBlank() || it.label.contains(q.trim(), true) || it.packageName.contains(q.trim(), true) }
        AppFilterState(list == null || f == null, shown, f?.mode ?: FilterMode.OFF, f?.apps.orEmpty().toSet(), q)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, AppFilterState(true, emptyList(), FilterMode.OFF, emptySet()))

    // The warning while a whitelist holds no app (nothing would go through the VPN).
    @JvmField val extraState: StateFlow<String?> = serverRepository.filterWarning

    init {
        // Copies the stored filter only while none is held, so later database emissions never
        // overwrite edits in progress.
        viewModelScope.launch { serverRepository.appFilter().collect { if (filter.value == null) filter.value = it } }
        viewModelScope.launch { apps.value = withContext(Dispatchers.IO) { installedApps() } }
    }

    private fun installedApps(): List<StatItem> {
        val context = notificationHelper.context
        val pm = context.packageManager
        // Our own package is left out of the list.
        return pm.getInstalledApplications(0).filter { it.packageName != context.packageName }
            .map { StatItem(it.packageName, pm.getApplicationLabel(it).toString()) }.sortedBy { it.label.lowercase() }
    }

    fun search(text: String) { query.value = text }

    fun setMode(mode: FilterMode) = save(mode, current().apps)

    /**
     * Adds the package when absent and removes it when present.
     */
    fun toggle(packageName: String) = current().apps.let { save(current().mode, if (packageName in it) it - packageName else it + packageName) }

    /**
     * Selects only the apps the current search shows, replacing the previous selection rather than
     * adding to it.
     */
    fun selectAll() = save(current().mode, uiState.value.items.map { it.packageName })

    fun clear() = save(current().mode, emptyList())

    private fun current() = filter.value ?: AppFilterConfig(FilterMode.OFF, emptyList())

    // Shown at once; stored in order, one save after another.
    private fun save(mode: FilterMode, packages: Collection<String>) {
        // The sorted set drops duplicates and makes the stored order independent of the order of
        // taps.
        val config = AppFilterConfig(mode, packages.toSortedSet())
        filter.value = config
        viewModelScope.launch { serverRepository.saveAppFilter(config.mode, config.apps) }
    }
}
