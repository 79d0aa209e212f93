// Stand-ins for kotlinx.coroutines builders (coroutineScope, withContext, CoroutineScope(), Dispatchers) and
// Intrinsics.areEqual under the names the files use.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

typealias Dispatcher = kotlinx.coroutines.Dispatchers

suspend fun <T> awaitBlock(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)
suspend fun <T> runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
suspend fun <T> runInContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = runWithContext(context, block)
fun isSameAccount(a: String?, b: String) = CoroutineUtils.areEqual(a, b)

object CoroutineScopeFactory {
    @JvmStatic fun forContext(context: CoroutineContext) = CoroutineScope(context)
}
