// Stand-ins for kotlin.coroutines.CoroutineContext, its Key and Element and fold's operation under the names
// the coroutine fragments use (f90 is R8's); ContextRef shows a real context under them. ExecutionContext.java
// is the app-shaped interface.
package unnamed

import kotlin.coroutines.CoroutineContext

interface f90 : CoroutineContext

class ContextKey(@JvmField val key: CoroutineContext.Key<*>)

class ContextElement(@JvmField val element: CoroutineContext.Element)

fun interface FoldOperation {
    fun invoke(accumulated: Any?, element: ContextElement): Any?
}

class ContextRef(@JvmField val context: CoroutineContext) : ExecutionContext {
    override fun minusKey(key: ContextKey): ExecutionContext = ContextRef(context.minusKey(key.key))
    override fun plus(other: ExecutionContext): ExecutionContext = ContextRef(context + other)
    override fun get(key: ContextKey): ContextElement? = context[key.key]?.let(::ContextElement)
    override fun fold(operation: FoldOperation, initial: Any?): Any? =
        context.fold(initial) { acc, element -> operation.invoke(acc, ContextElement(element)) }
}
