package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

// runConnection's connect step: the manager connects to the server within the timeout, then counts as active.
class ConnectionLaunchBlock(
    private val server: ServerConfig,
    private val manager: VpnConnectionManager,
    private val params: ConnectionParams,
    private val timeoutMillis: Long,
    scope: CoroutineScope,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withTimeout(timeoutMillis) { manager.connect(server, params) }
        manager.active = true
    }
}
