package unnamed

import com.dordebex.app.data.local.entity.UsageEntity
import kotlinx.coroutines.flow.first

// The plan's usage, kept in the usage table.
class ProfileRepository(val usageDao: ProfileDao) {
    fun toUsageRecord(usage: UsageEntity?) = UsageRecord(usage?.bytesUsed ?: 0L)

    suspend fun currentUsage() = toUsageRecord(usageDao.observeUsage().first())
}
