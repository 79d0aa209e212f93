/*
 * Writes the extra value as the pending login through the store found in the running coroutine's
 * context.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

// Records the login opened (UriRouter kind 1) as the pending login, in the store of the context it runs in, where
// AccountRepository.readToken finds it after a restart.
class RecordEntry(private val time: Long, private val type: String, private val extra: String?, unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The !! throws unless the coroutine was started with a StoreContexts.Store element in its
        // context.
        scope.coroutineContext[StoreContexts.Store]!!.store.put(AccountRepository.PENDING_LOGIN, extra)
    }
}
