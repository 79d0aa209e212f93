/*
 * Reads app_filter's package names, sorted, as a flow tied to that table, and rewrites the table
 * by deleting every row, then inserting each given name.
 */
package unnamed

class AppFilterDao_Impl(@JvmField val database: BaseDatabase) : AppFilterDao {
    override fun observeAppFilter() = createFlow(database, arrayOf("app_filter")) { db ->
        db.query("SELECT `packageName` FROM `app_filter` ORDER BY `packageName`") { it.getText(0) }
    }

    override fun replaceAppFilter(packageNames: Collection<String>) = DatabaseRunner.execute({ db ->
        db.exec("DELETE FROM `app_filter`")
        for (name in packageNames) db.exec("INSERT OR REPLACE INTO `app_filter` VALUES (?)", name)
    }, database, false, true)
}
