package unnamed

import com.dordebex.app.data.local.AppDatabase_Impl

/** Builds AppDatabase_Impl's DAO for one index (0 serverDao .. 4 usageDao, as its constructor pairs them). */
class DaoLoader(private val database: AppDatabase_Impl, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> AppScope_Impl(database)
        1 -> ProfileDao_Impl(database)
        2 -> DispatcherHolder2_Impl(database)
        3 -> SubscriptionDao_Impl(database)
        else -> ServerDao_Impl(database)
    }
}
