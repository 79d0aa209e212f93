/*
 * The servers table's two operations: a full read and a wholesale replace, neither filtered by id.
 */
package unnamed

import com.dordebex.app.data.local.entity.ServerEntity

/** DAO of the `servers` table (AppDatabase.sessionDao(), behind RouteRepository). */
interface ServerDao {
    fun getServers(): List<ServerEntity>

    /** The fetched list takes the place of the stored one in one transaction. */
    fun replaceServers(servers: List<ServerEntity>)
}
