package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

// One connection run: run() starts a step in it, lock() waits for the steps and rethrows a step's error,
// unlock(cause) cancels what is left and starts a new run. Unlike a Mutex, unlock never fails, so the error
// that ended a run is not hidden.
class ConnectionRun {
    @Volatile private var job = SupervisorJob()
    private val steps = CopyOnWriteArrayList<Deferred<Unit>>()

    fun run(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) {
        steps += CoroutineScope(job + context).async(block = block)
    }

    suspend fun lock() = steps.forEach { it.await() }

    fun unlock(cause: CancellationException?) {
        job.cancel(cause)
        steps.clear()
        job = SupervisorJob()
    }
}
