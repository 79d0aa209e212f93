/*
 * Tracks a single usage row: session traffic and time are added to it, and the account's limits
 * are copied onto it from the backend. Every read that finds no row starts from a fresh entity, so
 * the first write creates the row.
 */
package unnamed

import com.dordebex.app.data.local.entity.UsageEntity
import kotlinx.coroutines.flow.first

// The plan's usage, kept in the usage table (one row), against the account's limits.
class ProfileRepository(val usageDao: UsageDao, private val accountApi: ApiService) {
    val dao get() = usageDao as UsageDao_Impl

    /**
     * A missing row reads as zero bytes used.
     */
    fun toUsageRecord(usage: UsageEntity?) = UsageRecord(usage?.bytesUsed ?: 0L)

    suspend fun currentUsage() = toUsageRecord(usageDao.observeUsage().first())

    suspend fun loadUsage() = currentUsage()

    /**
     * Falls back to a new entity of zeros rather than null, so callers never handle a missing row.
     */
    private suspend fun usage() = usageDao.observeUsage().first() ?: UsageEntity(1, 0, 0, 0, 0, null)

    // The row the sessions count into.
    suspend fun load() = usageDao.saveUsage(usage())

    /**
     * Both counters grow by the given amounts: 500 bytes used plus 200 gives 700.
     */
    suspend fun addUsage(bytes: Long, seconds: Long) =
        usage().let { usageDao.saveUsage(it.copy(bytesUsed = it.bytesUsed + bytes, timeUsedSeconds = it.timeUsedSeconds + seconds)) }

    // Blocked once the plan's time is used up (a limit of 0 is none); its traffic is the quota (UsageStatus).
    fun isUsageBlocked(completion: Continuation<*>) = callSuspend(completion) { usage().let { it.timeLimitSeconds in 1..it.timeUsedSeconds } }

    fun fetchUsage(completion: Continuation<*>) = callSuspend(completion) { usage() }

    // The account's traffic and time limits (none: 0) go to the usage row.
    fun syncUsage(completion: Continuation<*>) = callSuspend(completion) {
        // A null account leaves the row untouched; a null limit on the account is stored as 0,
        // meaning none.
        accountApi.currentAccount()?.let { account ->
            usage().let { usageDao.saveUsage(it.copy(bytesLimit = account.trafficLimit ?: 0, timeLimitSeconds = account.timeLimit ?: 0)) }
        }
    }
}

typealias UsageRepository = ProfileRepository

typealias UsageStatus = UsageEntity

/**
 * A bytesLimit of 0 is never in 1..bytesUsed, so unlimited plans never run out; with a limit of
 * 100, 99 bytes used passes and 100 used is exhausted.
 */
fun UsageStatus.isLimitExhausted() = bytesLimit in 1..bytesUsed
