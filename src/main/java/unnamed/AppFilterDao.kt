/*
 * Observes the filter's package names as a flow and replaces the whole set at once.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/** DAO of the `app_filter` table (AppDatabase.usageDao(), behind ServerRepository): the package names of the per-app filter. */
interface AppFilterDao {
    fun observeAppFilter(): Flow<List<String>>

    fun replaceAppFilter(packageNames: Collection<String>)
}
