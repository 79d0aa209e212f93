package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow

// Opens the bot's login link (UriRouter kind 1): status is the login ViewModel; the login is recorded in the account
// repository's store, and closing the events forgets it. isPending while the link is being opened; once open, the
// login is polled.
class LinkViewModel(val status: TrafficTask) {
    var isPending = false
    val pendingState = MutableStateFlow(false)
    val events get() = this
    val store get() = status.request.store

    fun close() {
        status.token = null
        status.request.close()
    }

    fun reset() {
        isPending = false
        pendingState.value = false
    }

    fun onOpened() = status.poll(status.token!!)

    companion object {
        fun startActivitySafely(context: Context, intent: Intent) = try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
