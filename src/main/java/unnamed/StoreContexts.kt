/*
 * Puts a store's work on the IO dispatcher and adds the store as a context element. Blocks run
 * there read it back through coroutineContext[StoreContexts.Store].
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

// The context a store's reads and writes run in; it carries the store for the blocks run there (RecordEntry).
object StoreContexts {
    fun contextOf(store: KeyValueStore) = Dispatchers.IO + Store(store)

    class Store(val store: KeyValueStore) : AbstractCoroutineContextElement(Store) {
        companion object Key : CoroutineContext.Key<Store>
    }
}
