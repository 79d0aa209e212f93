/*
 * Runs one of four suspend actions chosen by kind, reading its inputs from three untyped slots.
 * Kind 1 records a status entry and then tries to open a link, and it closes the model's events
 * when it cannot. Kind 3 waits under a timeout and releases an input lock afterwards, and kind 2
 * is the only branch that returns a result other than Unit.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class UriRouter(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) {
    suspend fun run(): Any? {
        when (kind) {
            0 -> {
                val task = first as TaskHolder
                task.update(second)
                val input = ProcessInput(task, 3)
                val action = ProcessAction(third as ActionBlock, task, null, 4)
                ChangeWatcher.watch(input, action)
            }
            1 -> {
                val model = first as LinkViewModel
                // When the status is already ready, or no StatusEntry loads, the model is reset,
                // its events are closed, and no link is opened.
                if (model.status.isReady()) {
                    model.reset()
                    model.events.close()
                    return Unit
                }
                val entry = model.status.loadStatus() as? StatusEntry
                if (entry == null) {
                    model.reset()
                    model.events.close()
                    return Unit
                }
                model.isPending = false
                model.pendingState.value = false
                val events = model.events
                val typeName = entry.type.name
                val extra = entry.extra
                val currentTimeMillis = System.currentTimeMillis()
                // Records the entry with the current time in the context of the events' store
                // before the link is opened.
                withContext(StoreContexts.contextOf(events.store), RecordEntry(currentTimeMillis, typeName, extra, null))
                val context = second as Context
                val link = third as String
                val uri = parseUriOrNull(link)
                // Events are closed when the link will not parse or no activity could be started;
                // onOpened runs only on success.
                if (uri == null || !tryResolve(context, uri)) {
                    model.events.close()
                } else {
                    model.onOpened()
                }
            }
            2 -> {
                val runner = first as ScopeRunner
                val mode = second as RunMode
                val block = third as Function2<Any?, Any?, Any?>
                return runner.execute(mode, block)
            }
            else -> {
                val priority = third as InputPriority
                val signal = second as Signal
                val lock = first as InputLock
                try {
                    // Waits at most 1500 ms; on timeout withTimeout throws, but the finally block
                    // still runs.
                    withTimeout(1500L, SuspendTask(17, null, signal))
                } finally {
                    // With PreventUserInput the lock is left held, and every other priority
                    // releases it.
                    if (priority !== InputPriority.PreventUserInput) {
                        lock.release()
                    }
                }
            }
        }
        return Unit
    }

    private fun parseUriOrNull(s: String): Uri? =
        try {
            // Any Throwable from parsing becomes null, so the caller handles it like a link that
            // would not open.
            Uri.parse(s)
        } catch (_: Throwable) {
            null
        }

    // Prefers opening the link as a tg://resolve intent, falling back to the plain link
    private fun tryResolve(context: Context, uri: Uri): Boolean {
        // The domain comes from the query, otherwise from the first path segment, otherwise it is
        // empty. Example: a path of /name with ?start=abc gives domain "name" and start "abc".
        var domain: String? = uri.getQueryParameter("domain")
        if (domain == null) {
            domain = uri.getPathSegments().firstOrNull() ?: ""
        }
        val start: String = uri.getQueryParameter("start") ?: ""
        // The resolve form is tried only when both values are non-blank; if it is not tried, or
        // its launch returns false, the original uri is opened instead.
        if (domain.isNotBlank() && start.isNotBlank()) {
            val uri1 = Uri.Builder().scheme("tg").authority("resolve")
                .appendQueryParameter("domain", domain)
                .appendQueryParameter("start", start).build()
            if (LinkViewModel.startActivitySafely(context, Intent("android.intent.action.VIEW", uri1))) {
                return true
            }
        }
        return LinkViewModel.startActivitySafely(context, Intent("android.intent.action.VIEW", uri))
    }
}
