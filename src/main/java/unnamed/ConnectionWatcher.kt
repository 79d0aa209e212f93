/*
 * Bridges a DataStoreImpl controller to suspending callers: it awaits status, passes state updates
 * to onUpdate once startup is ready, and reconnects before connecting, returning an existing
 * Failure unchanged.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.conflate

class ConnectionWatcher(
    private val controller: DataStoreImpl,
) {
    suspend fun awaitStatus() {
        controller.awaitStatus()
    }

    suspend fun collectUpdates() {
        controller.startup.ready.await()

        // Conflation gives onUpdate only the newest update when several arrive while it is still
        // running.
        controller.state().updates.conflate()
            .collect { update -> controller.onUpdate(update) }
    }

    suspend fun awaitResult(): Any {
        val connection = controller.connection
        if (connection.current() is Failure) {
            return connection.current()
        }

        // Cancellation is rethrown so coroutine cancellation still works; any other error returns
        // a ReadException with -1 instead of connecting.
        try {
            controller.reconnect()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return ReadException(e, -1)
        }

        return controller.connect(false)
    }
}
