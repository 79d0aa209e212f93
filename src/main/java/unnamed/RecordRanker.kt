/*
 * Probes every candidate's TCP connect time in parallel and returns the quickest, leaving out one
 * excluded id unless that would leave none.
 */
package unnamed

import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Picks the server that answers a TCP connect fastest; the first one when none answers.
class RecordRanker(config: RemoteConfigClient) {
    suspend fun pickBest(servers: List<Candidate>, excludeId: String?): Candidate? {
        // If excluding the id empties the list, all servers are probed, so the excluded one can
        // still win.
        val choices = servers.filter { it.id != excludeId }.ifEmpty { servers }
        val latencies = coroutineScope { choices.map { async(Dispatchers.IO) { latency(it) } }.awaitAll() }
        // Failed probes drop out. With none reachable the first choice wins, and null comes only
        // from an empty list.
        return choices.zip(latencies).filter { it.second != null }.minByOrNull { it.second!! }?.first ?: choices.firstOrNull()
    }

    private fun latency(server: Candidate): Long? = runCatching {
        val start = System.nanoTime()
        // Each probe waits at most 1.5 seconds, so the whole pick takes about as long as the
        // slowest probe.
        Socket().use { it.connect(InetSocketAddress(server.address, server.port), 1500) }
        System.nanoTime() - start
    }.getOrNull()
}
