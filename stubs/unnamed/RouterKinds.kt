// Stand-ins for the library pieces UriRouter's kinds 0, 2 and 3 call: a snapshot-flow watch (TaskHolder, ProcessInput,
// ProcessAction, ActionBlock, ChangeWatcher), a mutator scope (ScopeRunner, RunMode) and a tooltip's show
// (Signal, InputLock, SuspendTask). Only kind 1 is the app's; these only compile.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

interface TaskHolder { fun update(value: Any?) }
interface ActionBlock
class ProcessInput(val task: TaskHolder, kind: Int) : () -> Any? { override fun invoke() = task }
class ProcessAction(val block: ActionBlock, val task: TaskHolder, c: Any?, kind: Int) : suspend (Any?) -> Unit { override suspend fun invoke(value: Any?) = task.update(value) }
// No snapshot observation here: the action gets the input's value once.
object ChangeWatcher { suspend fun watch(input: ProcessInput, action: ProcessAction) = action(input()) }
interface RunMode
interface ScopeRunner { suspend fun execute(mode: RunMode, block: Function2<Any?, Any?, Any?>): Any? }
interface Signal
interface InputLock { fun release() }
// The tooltip shows until its timeout cancels it.
class SuspendTask(kind: Int, c: Any?, val signal: Signal) : suspend (CoroutineScope) -> Unit { override suspend fun invoke(scope: CoroutineScope) = awaitCancellation() }
