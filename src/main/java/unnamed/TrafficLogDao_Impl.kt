/*
 * Maps traffic_log rows to and from TrafficLogEntity with raw SQL run through DatabaseRunner.
 */
package unnamed

import com.dordebex.app.data.local.entity.TrafficLogEntity

class TrafficLogDao_Impl(@JvmField val database: BaseDatabase) : TrafficLogDao {
    override fun insertUsage(entry: UsageEntry) = DatabaseRunner.execute({ db ->
        with(entry) {
            // VALUES is positional, so the columns must run id, bytes, seconds, server, timestamp,
            // flag; nullif binds an id of 0 as NULL.
            db.exec("INSERT INTO `traffic_log` VALUES (nullif(?, 0),?,?,?,?,?)", id, bytesUsed, timeUsedSeconds, serverId, timestamp, isAuthenticated)
        }
    }, database, false, true)

    override fun trafficSince(since: Long) = DatabaseRunner.execute({ db ->
        db.query("SELECT * FROM `traffic_log` WHERE `timestamp` >= ? ORDER BY `timestamp`", since) {
            // Column 0, the id, goes last to the constructor; the stored integer flag reads back
            // as true when nonzero.
            TrafficLogEntity(it.getLong(1), it.getLong(2), it.getText(3), it.getLong(4), it.getLong(5) != 0L, it.getLong(0))
        }
    }, database, true, false)
}
