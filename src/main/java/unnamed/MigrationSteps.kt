package unnamed

// The app's four migrations up to schema 12: 8→9, 9→10, 10→11 and 11→12, each rebuilding the tables from the
// v12 create statements of the open callback (drop and recreate; local data is not kept).
object MigrationSteps {
    private fun rebuild(from: Int) = object : SchemaMigration(from, from + 1) {
        override fun migrate(db: DbConnection) = AppDatabaseOpenCallback(null).run {
            dropAllTables(db)
            createAllTables(db)
        }
    }

    @JvmField val MIGRATION_A = rebuild(8)
    @JvmField val MIGRATION_B = rebuild(9)
    @JvmField val MIGRATION_C = rebuild(10)
    @JvmField val MIGRATION_D = rebuild(11)
}
