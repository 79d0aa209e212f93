package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

// The refreshed node metadata and each account's countries, held in memory until the session DAO takes them.
class NodeStore {
    val dispatcher: CoroutineContext = Dispatchers.IO
    val store get() = this
    @Volatile var nodes: List<NodeMetadata> = emptyList()
    val countries = ConcurrentHashMap<String, List<String>>()
}

// The context the store's reads and writes run in.
fun executionContextOf(store: NodeStore) = store.dispatcher
