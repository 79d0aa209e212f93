/*
 * Runs a one-shot check two seconds after being started for a given generation. If the manager has
 * moved to a newer generation, is no longer connected or cannot retry, it does nothing. Otherwise
 * it tests reachability and either refreshes the selected server and schedules a retry, or reports
 * the server reachable and resets the retry count.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedRefresher(_mode: Int, _model: ConnectionManager) : suspend (CoroutineScope) -> Unit {
    val savedMode: Int = _mode
    val owner: ConnectionManager = _model

    override suspend fun invoke(scope: CoroutineScope) {
        val owner = this.owner
        val workScope = owner.workScope
        val progress = savedMode

        delay(2000L)
        // Skip when a newer attempt has started or the connection is no longer up.
        if (progress != owner.generation || owner.connectionState.value !is Connected || !ConnectionManager.canRetry(owner)) {
            return
        }
        val reachable = ConnectionManager.checkConnection(owner, 2)
        val selected = owner.selectedServer
        if (!reachable) {
            val server = selected.value as Server?
            if (server != null) {
                owner.servers.refreshServer(server)
            }
            workScope.launch { owner.retryConnection(progress) }
            return
        }
        val server = selected.value as Server?
        if (server != null) {
            workScope.launch { owner.onServerReachable(server) }
        }
        val lock = owner.reconnectLock
        lock.lock()
        try {
            // The generation is checked again under the lock, since it may have advanced after the
            // earlier check, and a newer attempt's retry count must not be reset.
            if (progress == owner.generation) {
                owner.retryCount = 0
            }
        } finally {
            lock.unlock(null)
        }
    }
}
