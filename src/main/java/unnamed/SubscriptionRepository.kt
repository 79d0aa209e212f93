/*
 * Turns the traffic log into per-slot chart entries for the chosen period. setPeriod records the
 * period, marks loading, and computes the slots on the IO dispatcher through the companion's
 * usage. A result is published only if its period is still selected, so a slower earlier load
 * cannot overwrite a newer choice.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

enum class TrafficPeriod { DAY, WEEK, MONTH }

// One slot of usage in the chart: its start (epoch seconds), bytes, sessions and seconds connected.
data class TrafficEntry(@JvmField val timestamp: Long, @JvmField val bytes: Long, @JvmField val count: Int, @JvmField val duration: Long)

// The statistics screen's ViewModel over the traffic log: the chosen period, its usage per slot, and whether it loads.
class SubscriptionRepository(val trafficDao: TrafficLogDao) : ViewModel() {
    @JvmField val periodState = MutableStateFlow(TrafficPeriod.DAY)
    @JvmField val entries = MutableStateFlow<List<TrafficEntry>>(emptyList())
    /**
     * True while a load is pending; it starts true until the first load finishes.
     */
    @JvmField val statsState = MutableStateFlow(true)

    init { setPeriod(TrafficPeriod.DAY) }

    fun setPeriod(period: TrafficPeriod) {
        periodState.value = period
        statsState.value = true
        viewModelScope.launch {
            val usage = withContext(Dispatchers.IO) { usage(trafficDao, period, System.currentTimeMillis()) }
            if (periodState.value == period) { entries.value = usage; statsState.value = false }
        }
    }

    companion object {
        // The sessions since the period's start, summed per slot: the hours of today, the days of this week (from
        // Monday), or the weeks of the last four; slots step from the local start, as the chart's do.
        fun usage(dao: TrafficLogDao, period: TrafficPeriod, nowMillis: Long): List<TrafficEntry> {
            val cal = Calendar.getInstance().apply {
                timeInMillis = nowMillis; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                // Week and month move back to this week's Monday at midnight.
                if (period != TrafficPeriod.DAY) { firstDayOfWeek = Calendar.MONDAY; set(Calendar.DAY_OF_WEEK, Calendar.MONDAY) }
                // Month starts three weeks earlier, so its four weekly slots end with the current
                // week.
                if (period == TrafficPeriod.MONTH) add(Calendar.WEEK_OF_YEAR, -3)
            }
            val start = cal.timeInMillis / 1000
            val step = when (period) { TrafficPeriod.DAY -> 3600L; TrafficPeriod.WEEK -> 86400L; TrafficPeriod.MONTH -> 7 * 86400L }
            // Rows fall into whole steps from start: for DAY with start at midnight, a row 9000 s
            // later goes to slot start + 7200, the 02:00 hour. Only slots that have rows appear,
            // in the order their first rows come from the DAO.
            val used = dao.trafficSince(start).groupBy { start + (it.timestamp - start) / step * step }
                .map { (slot, rows) -> TrafficEntry(slot, rows.sumOf { it.bytesUsed }, rows.size, rows.sumOf { it.timeUsedSeconds }) }
            // The month's bars are labelled by position: each of its four weeks has a slot, an empty one with zero.
            if (period != TrafficPeriod.MONTH) return used
            return (0 until 4).map { w -> start + w * step }.map { slot -> used.find { it.timestamp == slot } ?: TrafficEntry(slot, 0, 0, 0) }
        }
    }
}
