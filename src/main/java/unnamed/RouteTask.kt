/*
 * Runs the server list's manual refresh and exposes whether one is running, so the button can show
 * progress.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// The server list's ViewModel.
class RouteTask(
    val routeRepository: RouteRepository,
    val connectionRepository: ConnectionRepository,
    val config: RemoteConfigClient,
    val ranker: RecordRanker,
) : ViewModel() {
    val refreshing = MutableStateFlow(false)

    // Fetches the servers anew (the floating button), once at a time.
    fun refresh() {
        if (refreshing.value) return
        refreshing.value = true
        // finally clears the flag even if the fetch throws or the scope is cancelled; the fetch's
        // Result is dropped here.
        viewModelScope.launch { try { routeRepository.fetchServers(true) } finally { refreshing.value = false } }
    }
}
