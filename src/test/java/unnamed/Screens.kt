/*
 * Helpers for tests whose app runs on Robolectric's main looper, which the test thread runs
 * itself, reading the Compose screen through ComposeHostView.dump.
 */
package unnamed

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

// How the tests wait on the app: the main looper runs (its clock stepped by `step` a round; zero runs what is due
// now) until the condition holds or the time is up; whether it held.
fun settle(timeoutMs: Long = 10_000, step: Duration = Duration.ZERO, condition: () -> Boolean): Boolean {
    // The deadline is wall-clock time, so a large step advances the looper's clock without
    // shortening the wait.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        if (condition()) return true
        if (System.currentTimeMillis() > end) return false
        Thread.sleep(5)
    }
}

// The screen as text once it shows what is asked, or as it is when the time is up.
@JvmOverloads
fun ComposeHostView.screen(step: Duration = Duration.ZERO, until: (String) -> Boolean = { true }): String {
    settle(step = step) { until(dump()) }
    return dump()
}
