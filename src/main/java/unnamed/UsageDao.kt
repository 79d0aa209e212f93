/*
 * Reads and writes the app's single usage row: observeUsage streams it for the UI to follow, and
 * saveUsage stores a new one.
 */
package unnamed

import com.dordebex.app.data.local.entity.UsageEntity
import kotlinx.coroutines.flow.Flow

/** DAO of the `usage` table (AppDatabase.trafficDao(), behind ProfileRepository). */
interface UsageDao {
    /** The usage row, again after every change to the table; null while there is none. */
    fun observeUsage(): Flow<UsageEntity?>

    fun saveUsage(usage: UsageEntity)
}
