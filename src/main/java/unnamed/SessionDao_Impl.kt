/*
 * Implements SessionDao through DatabaseRunner, reading columns by position and writing all
 * sixteen with INSERT OR REPLACE.
 */
package unnamed

import com.dordebex.app.data.local.entity.SessionEntity

class SessionDao_Impl(@JvmField val database: BaseDatabase) : SessionDao {
    /**
     * Only the first row counts; an empty table gives null.
     */
    override fun getSession() = DatabaseRunner.execute({ db ->
        db.query("SELECT * FROM `session` LIMIT 1") {
            // Columns are not read in table order: column 4 feeds the third argument, and column
            // 11, true when nonzero, feeds the fourth.
            SessionEntity(it.getText(0), it.getText(1), it.getText(4), it.getLong(11) != 0L, it.longOrNull(2), it.textOrNull(3),
                it.textOrNull(5), it.longOrNull(6), it.textOrNull(7), it.textOrNull(8), it.longOrNull(9), it.longOrNull(10),
                it.textOrNull(12), it.textOrNull(13), it.textOrNull(14), it.textOrNull(15))
        }.firstOrNull()
    }, database, true, false)

    override fun saveSession(session: SessionEntity) = DatabaseRunner.execute({ db ->
        with(session) {
            // INSERT OR REPLACE overwrites a row with the same key instead of failing.
            db.exec("INSERT OR REPLACE INTO `session` VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", deviceId, authState, telegramId,
                pendingAuthToken, userPlan, planDisplayName, planExpiresAt, accessToken, refreshToken, accessExpiresAt,
                refreshExpiresAt, isLinked, shortUuid, panelUserUuid, email, subscriptionUrl)
        }
    }, database, false, true)
}
