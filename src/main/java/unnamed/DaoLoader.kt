package unnamed

import com.dordebex.app.data.local.AppDatabase_Impl

/** Builds AppDatabase_Impl's DAO for one index (0 serverDao .. 4 usageDao, as its constructor pairs them). */
class DaoLoader(private val database: AppDatabase_Impl, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> SessionDao_Impl(database)
        1 -> UsageDao_Impl(database)
        2 -> ServerDao_Impl(database)
        3 -> TrafficLogDao_Impl(database)
        else -> AppFilterDao_Impl(database)
    }
}
