/*
 * Touch listener that posts the owner's resizeTask 250 ms after a touch down inside a showing
 * popup's bounds, and removes any pending post on touch up. It never consumes the event.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupAutoHideTouchListener implements View.OnTouchListener {
    public final ListPopup owner;

    public PopupAutoHideTouchListener(ListPopup owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled;
        ListPopup popupOwner = this.owner;

        PopupRunnable hideTask = popupOwner.resizeTask;
        Handler handler = popupOwner.handler;

        PopupWindow popup = popupOwner.popup;

        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        // x and y are local to the touched view, truncated to int, and must fall within [0, width)
        // and [0, height) of the popup.
        if (action == MotionEvent.ACTION_DOWN && popup != null && popup.isShowing() &&
            x >= 0 && x < popup.getWidth() && y >= 0 && y < popup.getHeight()) {
            handler.postDelayed(hideTask, 250L);
        } else if (action == MotionEvent.ACTION_UP) {
            // An up event removes any pending post, so a quick tap lifted within 250 ms never runs
            // the task.
            handler.removeCallbacks(hideTask);
        }

        // Returning false lets the view go on with its own handling of every event.
        handled = false;
        return handled;
    }
}
