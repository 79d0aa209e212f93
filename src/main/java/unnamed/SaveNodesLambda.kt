/*
 * A coroutine block that hands its captured node list to NodeStore.save, which replaces the stored
 * nodes and rewrites the matching server rows.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// refreshNodeMetadata's save step.
class SaveNodesLambda(private val store: NodeStore, private val nodes: List<NodeMetadata>, completion: Continuation<*>?, label: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.save(nodes)
    }
}
