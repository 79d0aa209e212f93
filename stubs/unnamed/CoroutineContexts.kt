// Stand-ins for the kotlinx.coroutines calls Room's init makes: CoroutineScope(context), CoroutineContext.plus,
// SupervisorJob() and Executor.asCoroutineDispatcher().
package unnamed

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

class ScopeContext(context: CoroutineContext) : CoroutineContext by context

class ContextScope(@JvmField val coroutineContext: ScopeContext)

class CoroutineExecutor(executor: Executor) : CoroutineContext by executor.asCoroutineDispatcher()

object Scopes {
    /**
     * Adds no Job when the context lacks one; kotlinx's CoroutineScope(context) adds a Job() in
     * that case.
     */
    @JvmStatic fun create(context: CoroutineContext) = ContextScope(ScopeContext(context))
}

object ContextUtils {
    @JvmStatic fun combine(a: CoroutineContext, b: CoroutineContext) = a + b
}

object Jobs {
    @JvmStatic fun supervisor() = SupervisorJob()
}
