/*
 * Reads and writes the single session row.
 */
package unnamed

import com.dordebex.app.data.local.entity.SessionEntity

/** DAO of the `session` table (AppDatabase.serverDao()). */
interface SessionDao {
    fun getSession(): SessionEntity?

    fun saveSession(session: SessionEntity)
}
