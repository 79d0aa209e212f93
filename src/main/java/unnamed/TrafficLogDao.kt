/*
 * Writes one traffic row per call and reads rows back by start time; the alias lets callers speak
 * of usage entries over the same entity type.
 */
package unnamed

import com.dordebex.app.data.local.entity.TrafficLogEntity

/** ConnectionManager's name for a traffic_log row. */
typealias UsageEntry = TrafficLogEntity

/** DAO of the `traffic_log` table (AppDatabase.appFilterDao(), given to ConnectionManager and SubscriptionRepository). */
interface TrafficLogDao {
    fun insertUsage(entry: UsageEntry)

    /** Sessions that started at or after [since] (epoch seconds), oldest first. */
    fun trafficSince(since: Long): List<TrafficLogEntity>
}
