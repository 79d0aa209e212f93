/*
 * Holds the connect function and the shared run state that runConnection uses. ServerConfig and
 * ConnectionParams are aliases of Any and Any?, so connect's argument types are not checked here.
 */
package unnamed

// What runConnection hands to the connect step: the server, and its parameters (DordeBexService's: the
// subscription profile, or null).
typealias ServerConfig = Any
typealias ConnectionParams = Any?

// The connection host runConnection drives: its connect step, whether a connect or a run is under way, and
// the current run, which both starts the connect step (taskRunner) and is waited on and ended (mutex).
class VpnConnectionManager(val connect: suspend (ServerConfig, ConnectionParams) -> Unit) {
    // Both flags are @Volatile, so a write on one thread is seen by readers on other threads
    // without a lock.
    @Volatile var connecting = false
    @Volatile var active = false
    val mutex = ConnectionRun()
    val taskRunner get() = mutex
}
