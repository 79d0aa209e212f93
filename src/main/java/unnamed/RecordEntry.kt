package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope

// Notes a login opened (UriRouter kind 1) in the log, in the store's context.
class RecordEntry(private val time: Long, private val type: String, private val extra: String?, unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.i("LinkViewModel", "login $type opened at $time: $extra")
    }
}
