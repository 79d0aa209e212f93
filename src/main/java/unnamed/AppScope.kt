package unnamed

import com.dordebex.app.data.local.entity.SessionEntity

/** DAO of the `session` table (AppDatabase.serverDao()). */
interface AppScope {
    fun getSession(): SessionEntity?

    fun saveSession(session: SessionEntity)
}
