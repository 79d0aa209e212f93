/*
 * Implements ServerDao directly through DatabaseRunner and maps columns by position, so the
 * table's column order must match both ServerEntity's constructor and the insert's value list.
 */
package unnamed

import com.dordebex.app.data.local.entity.ServerEntity

class ServerDao_Impl(@JvmField val database: BaseDatabase) : ServerDao {
    override fun getServers() = DatabaseRunner.execute({ db ->
        db.query("SELECT * FROM `servers`") {
            // Column 3 is read as a long and narrowed to the port; column 16 means online when it
            // is nonzero.
            ServerEntity(it.getText(0), it.getText(1), it.getText(2), it.getLong(3).toInt(), it.getText(4), it.getText(5), it.getText(6),
                it.getText(7), it.getText(8), it.getText(9), it.getText(10), it.getText(11), it.getText(12), it.getText(13),
                it.getText(14), it.getText(15), it.getLong(16) != 0L)
        }
    }, database, true, false)

    /**
     * The delete runs first, so an empty list leaves the table empty.
     */
    override fun replaceServers(servers: List<ServerEntity>) = DatabaseRunner.execute({ db ->
        db.exec("DELETE FROM `servers`")
        for (s in servers) with(s) {
            db.exec("INSERT OR REPLACE INTO `servers` VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", id, name, address, port, uuid, flow,
                security, sni, fingerprint, publicKey, shortId, network, path, mode, spx, country, isOnline)
        }
    }, database, false, true)
}
