// Stand-ins for androidx.lifecycle's LifecycleOwner, Lifecycle.Event and LifecycleEventObserver, and for
// navigation's NavBackStackEntry, under the names LifecycleAttachObserver uses.
package unnamed

interface LifecycleSource

enum class LifecycleEvent { ON_START, ON_STOP }

fun interface LifecycleEventListener {
    fun onStateChanged(owner: LifecycleSource, event: LifecycleEvent)
}

open class TrackedObserver
