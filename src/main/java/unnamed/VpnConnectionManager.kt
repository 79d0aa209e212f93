package unnamed

import kotlinx.coroutines.sync.Mutex

// What runConnection hands to the connect step; the first commit never reads them.
typealias ServerConfig = Any
typealias ConnectionParams = Any

// The connection host runConnection drives: its connect step, whether a connect or a run is under way, the
// runner of the connect step and the lock the caller waits on.
class VpnConnectionManager(val connect: suspend (ServerConfig, ConnectionParams) -> Unit) {
    @Volatile var connecting = false
    @Volatile var active = false
    val taskRunner = ContextRunner
    val mutex = Mutex()
}
