// Stand-ins for kotlin's Continuation and kotlinx's AbortFlowException under the names
// the flow fragments use; ValueCollector.java is the FlowCollector.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException

class ContinuationHandle(continuation: Continuation<Any?>) : Continuation<Any?> by continuation

// Thrown by a collector to end collection early; owner tells whose abort it is.
class CollectionAbort(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
