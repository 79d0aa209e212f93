package unnamed

import kotlinx.coroutines.Dispatchers

// The context a store's reads and writes run in.
object StoreContexts {
    fun contextOf(store: KeyValueStore) = Dispatchers.IO
}
