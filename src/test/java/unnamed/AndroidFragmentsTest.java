/*
 * Tests two view helpers under Robolectric. The first is how LineHeightAlignSpan resizes line
 * ascents and descents, both through direct chooseHeight calls and inside a StaticLayout. The
 * second is when PopupAutoHideTouchListener changes a popup's input-method mode after a press.
 * metrics() and touch() build the font metrics and motion events the tests feed in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AndroidFragmentsTest {
    static Paint.FontMetricsInt metrics(int ascent, int descent) {
        Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
        fm.ascent = ascent;
        fm.descent = descent;
        return fm;
    }

    @Test
    public void lineHeightSplitsTheExtraByTheAscentShare() {
        // Font height 20, line height 24: the font's 3:1 ascent share puts 3 above and 1 below.
        LineHeightAlignSpan span = new LineHeightAlignSpan(24f, 30, true, false, -1f, 0);
        Paint.FontMetricsInt first = metrics(-15, 5), middle = metrics(-15, 5), last = metrics(-15, 5);
        // The calls cover characters 0-10, 10-20 and 20-30 of the span's 30, so they stand for its
        // first, middle and last lines.
        span.chooseHeight("", 0, 10, 0, 0, first);
        span.chooseHeight("", 10, 20, 0, 0, middle);
        span.chooseHeight("", 20, 30, 0, 0, last);
        assertEquals(-15, first.ascent); // trimmed top
        assertEquals(6, first.descent);
        assertEquals(-18, middle.ascent);
        assertEquals(6, middle.descent);
        // The last line gets the full descent of 6, so its bottom is not trimmed with these
        // arguments.
        assertEquals(6, last.descent);
    }

    /**
     * Lays out three lines under one span and returns each line's ascent,descent pair, separated
     * by spaces.
     */
    static String laidOut(int mode) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(20); // Robolectric's font: ascent -28, descent 7
        SpannableString text = new SpannableString("one\ntwo\nsix");
        text.setSpan(new LineHeightAlignSpan(10f, text.length(), false, false, 0.5f, mode), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // setIncludePad(false) keeps the layout from adding font padding to the first and last
        // lines, so only the span changes them.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, 1000).setIncludePad(false).build();
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < layout.getLineCount(); i++) lines.append(layout.getLineAscent(i)).append(',').append(layout.getLineDescent(i)).append(' ');
        return lines.toString().trim();
    }

    @Test
    public void shorterLineHeightPerModeOnALaidOutSpannable() {
        // 10 of 35 px: 25 less, split half above and half below.
        assertEquals("-15,-5 -15,-5 -15,-5", laidOut(0)); // fixed: every line
        assertEquals("-28,7 -28,7 -28,7", laidOut(1));    // minimum: never shrinks
        assertEquals("-28,-5 -15,-5 -15,7", laidOut(2));  // tight: untrimmed ends keep the font
    }

    @Test
    public void topRatioOutsideTheRangeIsRejected() {
        // The ratios 0.5 and -1 are accepted above, but 1.5 fails as soon as the span is
        // constructed.
        assertThrows(IllegalStateException.class, () -> new LineHeightAlignSpan(10f, 1, false, false, 1.5f, 0));
    }

    static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void pressInsideThePopupResizesItUnlessReleasedFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopupWindow window = new PopupWindow(new View(activity), 100, 100);
        window.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        ListPopup popup = new ListPopup(window);
        // The listener wraps a ListPopup over a 100 by 100 window shown at the origin, so x 150
        // lies outside it.
        PopupAutoHideTouchListener listener = new PopupAutoHideTouchListener(popup);

        // A press inside is not consumed: onTouch returns false.
        assertFalse(listener.onTouch(null, touch(MotionEvent.ACTION_DOWN, 10, 10)));
        listener.onTouch(null, touch(MotionEvent.ACTION_UP, 10, 10));
        listener.onTouch(null, touch(MotionEvent.ACTION_DOWN, 150, 10)); // outside
        // 300 ms after a released inside press and an outside press, the mode is unchanged.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE, window.getInputMethodMode());

        listener.onTouch(null, touch(MotionEvent.ACTION_DOWN, 10, 10));
        // A press held inside changes the mode only at 250 ms: 249 ms leaves it as it was, and one
        // more millisecond switches it to INPUT_METHOD_NOT_NEEDED.
        ShadowLooper.idleMainLooper(249, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE, window.getInputMethodMode());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(PopupWindow.INPUT_METHOD_NOT_NEEDED, window.getInputMethodMode());
    }
}
