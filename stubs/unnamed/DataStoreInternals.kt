// Stands in for androidx DataStore's internal DataStoreImpl pieces (read-and-init, the in-memory state, the
// update notifications) and its states Final and ReadException.
package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

interface DataStoreImpl {
    val startup: Startup
    val connection: Cache
    fun state(): Coordinator
    suspend fun awaitStatus()
    suspend fun onUpdate(update: Any?)
    suspend fun reconnect()
    suspend fun connect(requireLock: Boolean): Any

    class Startup(val ready: Deferred<*>)
    fun interface Cache { fun current(): Any }
    class Coordinator(val updates: Flow<Any?>)
}

/** Final: the store was closed or failed for good. */
class Failure(val finalException: Throwable)

class ReadException(val readException: Throwable, val version: Int)
