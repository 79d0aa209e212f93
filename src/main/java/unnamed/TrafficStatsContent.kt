/*
 * Draws the statistics screen as composable lambda classes, each invoked with the composer as its
 * second argument. TrafficStatsBody reads the period, the entry list and the loading flag from
 * states, then hands the totals, chart and bars their data. TotalsCardContent, ChartCardContent
 * and TrafficBarContent only draw what they are given. Only the period chips call back, into
 * SubscriptionRepository.setPeriod.
 */
package unnamed

import com.dordebex.app.R
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private fun text(c: Composer, s: String) = Components.text(c, s, null)

// The statistics screen's content: the period chips, then while loading a progress indicator, else the totals card,
// the chart and one bar per slot with traffic.
class TrafficStatsBody(private val count: Int, private val duration: Long, private val entries: MutableState, private val period: MutableState, private val loading: MutableState, private val vm: SubscriptionRepository) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(padding: Any?, c: Any?, changed: Any?): Any? {
        val k = c as Composer
        val current = period.value as TrafficPeriod
        // The labels pair with TrafficPeriod.entries by position, so the first period is labelled
        // day, the second week and the third month; the selected chip is marked with [x].
        for ((p, name) in TrafficPeriod.entries.zip(listOf(R.string.stats_day, R.string.stats_week, R.string.stats_month))) {
            Components.button(k, { vm.setPeriod(p) }, null, true, { cc: Any?, _: Any? -> label(cc as Composer, name) }, if (p == current) "[x]" else "[ ]")
        }
        // While loading, the chips stay on screen but nothing below them is drawn.
        if (loading.value == true) return wb2.a(null, 0L, 0f, 0L, 0, 0f, k, 0, 63)
        @Suppress("UNCHECKED_CAST") val list = entries.value as List<TrafficEntry>
        // The total bytes are the sum over all slots; the session count and duration come from the
        // caller unchanged.
        AppComposablesKt.LoadingBar(count, 0, list.sumOf { it.bytes }, duration, k)
        AppComposablesKt.TrafficChart(list, current, eq1(), k, 0)
        // max is 0 for an empty list. Bars are drawn only for slots with traffic: for bytes 100, 0
        // and 50 the max is 100 and two bars appear.
        val max = list.maxOfOrNull { it.bytes } ?: 0L
        for (entry in list) if (entry.bytes > 0) AppComposablesKt.TrafficBar(entry, current, max, k, 0)
        return null
    }
}

// The totals card: traffic, time connected and sessions, divided by indicators.
class TotalsCardContent(private val bytes: Long, private val textColor: Long, private val primary: Long, faded: Long, private val count: Int, private val track: Long, private val duration: Long) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, c: Any?, changed: Any?): Any? {
        val k = c as Composer
        val s = { id: Int -> StringResources.stringResource(id, k) }
        AppComposablesKt.StatRow(e31("data_usage"), AppComposablesKt.formatBytes(bytes), s(R.string.stats_traffic), textColor, primary, k, 0)
        AppComposablesKt.Indicator(track, k, 0)
        AppComposablesKt.StatRow(e31("schedule"), AppComposablesKt.formatDuration(duration), s(R.string.stats_time), textColor, primary, k, 0)
        AppComposablesKt.Indicator(track, k, 0)
        AppComposablesKt.StatRow(e31("link"), count.toString(), s(R.string.stats_sessions), textColor, primary, k, 0)
        return null
    }
}

// The chart card's content: a canvas drawn by ScaleLabelsDrawable.
class ChartCardContent(
    private val entries: List<*>, private val startX: Float, private val lineColor: Long, private val max: Long, private val textColor: Int,
    private val progress: Float, private val highlight: Int, private val period: TrafficPeriod, private val pattern: String, private val labelColor: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, c: Any?, changed: Any?): Any? =
        CanvasNode.draw(c as Composer, null, 360f, 160f, ScaleLabelsDrawable(entries, startX, lineColor, max, textColor, progress, highlight, period, pattern, labelColor))
}

// The chart's entrance: the bars rise to full height (at once here: the stand-in runs no frames).
class ChartEntranceEffect(private val animatable: kc, cont: Any?, id: Int) : (Any?, Any?) -> Any? {
    private val rise: suspend CoroutineScope.() -> Unit = { animatable.real.snapTo(1f) }
    /**
     * At run time a suspend lambda with a receiver is a function of (receiver, continuation), so
     * this cast passes the effect's scope and continuation straight through.
     */
    @Suppress("UNCHECKED_CAST") override fun invoke(a: Any?, b: Any?): Any? = (rise as (Any?, Any?) -> Any?)(a, b)
}

// One slot's bar card: its time and traffic, and the bar filled to its share of the largest slot.
class TrafficBarContent(private val entry: TrafficEntry, private val period: TrafficPeriod, private val fraction: Float) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, c: Any?, changed: Any?): Any? {
        val k = c as Composer
        // The pattern picks each slot's label: a day slot at 14:00 shows 14:00, a week slot its
        // weekday name, a month slot its day and month. Timestamps are in seconds, hence the
        // multiplication by 1000.
        val pattern = when (period) { TrafficPeriod.DAY -> "HH:00"; TrafficPeriod.WEEK -> "EEEE"; TrafficPeriod.MONTH -> "dd.MM" }
        text(k, SimpleDateFormat(pattern, Locale.getDefault()).format(Date(entry.timestamp * 1000)) + "  " + AppComposablesKt.formatBytes(entry.bytes))
        return wb2.b(fraction, null, 0L, 0L, 0, 0f, null, k, 0)
    }
}

// The empty-whitelist warning as the animated switch's content.
object AnimatedSwitchSingletons { @JvmField val emptyWhitelistWarning = NoticeCardText(0, 0L) }
