// Stand-ins for AppCompat's ListPopupWindow and its ResizePopupRunnable: the fields the touch interceptor reads.
package unnamed

import android.os.Handler
import android.os.Looper
import android.widget.PopupWindow

open class ListPopup(@JvmField val popup: PopupWindow) {
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val resizeTask = PopupRunnable(this)
}

// A press held on the list stops the popup from waiting for the keyboard and lays it out again.
class PopupRunnable(private val owner: ListPopup) : Runnable {
    override fun run() {
        owner.popup.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        owner.popup.update()
    }
}
