/*
 * Implements UsageDao with raw SQL on the usage table, mapping columns by position in both
 * directions.
 */
package unnamed

import com.dordebex.app.data.local.entity.UsageEntity

class UsageDao_Impl(@JvmField val database: BaseDatabase) : UsageDao {
    override fun observeUsage() = createFlow(database, arrayOf("usage")) { db ->
        db.query("SELECT * FROM `usage` LIMIT 1") {
            // Columns are read by index in the same order saveUsage binds them, so a change to the
            // table's column order must change both. Only column 5, lastConnectedAt, may be null.
            UsageEntity(it.getLong(0), it.getLong(1), it.getLong(2), it.getLong(3), it.getLong(4), it.longOrNull(5))
        }.firstOrNull()
    }

    override fun saveUsage(usage: UsageEntity) = DatabaseRunner.execute({ db ->
        with(usage) {
            // INSERT OR REPLACE makes a second save of the same id replace the stored row, so the
            // LIMIT 1 read sees the newest values.
            db.exec("INSERT OR REPLACE INTO `usage` VALUES (?,?,?,?,?,?)", id, bytesUsed, bytesLimit, timeUsedSeconds, timeLimitSeconds, lastConnectedAt)
        }
    }, database, false, true)
}
