/*
 * Keeps the latest panel node metadata and per-account country lists, and on save folds each node
 * into the stored server row with the same address, rewriting the whole servers table in one
 * replace.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

// The refreshed node metadata and each account's countries; save also writes each listed server's panel country
// and availability into the servers table.
class NodeStore(private val servers: ServerDao) {
    val dispatcher: CoroutineContext = Dispatchers.IO
    val store get() = this
    @Volatile var nodes: List<NodeMetadata> = emptyList()
    val countries = ConcurrentHashMap<String, List<String>>()

    fun save(metadata: List<NodeMetadata>) {
        nodes = metadata
        val byAddress = metadata.associateBy { it.address }
        // A matched row keeps its own country when the node has none and stays online only if it
        // already was and the node is available; rows with no node pass through unchanged.
        servers.replaceServers(servers.getServers().map { s ->
            byAddress[s.address]?.let { s.copy(country = it.countryCode ?: s.country, isOnline = s.isOnline && it.available) } ?: s
        })
    }
}

// The context the store's reads and writes run in.
fun executionContextOf(store: NodeStore) = store.dispatcher
