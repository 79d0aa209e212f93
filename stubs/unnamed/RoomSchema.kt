// Stand-ins for Room's open delegate and schema check (RoomOpenDelegate, TableInfo, TableInfo.Column, TableInfo.read).
package unnamed

abstract class SupportDatabase(val identityHash: String, val legacyIdentityHash: String, val version: Int) {
    abstract fun createAllTables(db: DbConnection)
    abstract fun dropAllTables(db: DbConnection)
    abstract fun onCreate(db: DbConnection)
    abstract fun onOpen(db: DbConnection)
    abstract fun onPreMigrate(db: DbConnection)
    abstract fun onPostMigrate(db: DbConnection)
    abstract fun onValidateSchema(db: DbConnection): ValidationResult
}

class ValidationResult(val isValid: Boolean, val expectedFoundMsg: String?)

// Types compare by SQLite affinity; the default value only when the entity side gives one.
class ColumnSpec(val name: String, val type: String, val notNull: Boolean, val primaryKeyPosition: Int, val defaultValue: String?, val createdFrom: Int) {
    private val affinity = type.uppercase().let {
        when {
            "INT" in it -> 3
            "CHAR" in it || "CLOB" in it || "TEXT" in it -> 2
            "BLOB" in it -> 5
            "REAL" in it || "FLOA" in it || "DOUB" in it -> 4
            else -> 1
        }
    }

    /**
     * Defaults compare as exact strings, where Room's check also counts a value wrapped in
     * parentheses as equal to the bare one.
     */
    override fun equals(other: Any?) = other is ColumnSpec && name == other.name && notNull == other.notNull &&
        primaryKeyPosition == other.primaryKeyPosition && affinity == other.affinity &&
        (defaultValue == other.defaultValue || listOf(this, other).any { it.createdFrom == 1 && it.defaultValue == null })

    override fun hashCode() = name.hashCode()

    override fun toString() = "Column{name='$name', type='$type', notNull=$notNull, primaryKeyPosition=$primaryKeyPosition, defaultValue='$defaultValue'}"
}

data class TableSpec(val name: String, val columns: Map<*, *>, val foreignKeys: Set<*>, val indices: Set<*>)

// Foreign keys as "table.from->to"; indices only those made by CREATE INDEX, not the automatic key ones.
object SchemaReader {
    @JvmStatic fun readTable(db: DbConnection, name: String): TableSpec {
        val columns = LinkedHashMap<String, ColumnSpec>()
        db.prepare("PRAGMA table_info(`$name`)").use {
            while (it.step()) {
                val column = it.getText(1)
                columns[column] = ColumnSpec(column, it.getText(2), it.getLong(3) != 0L, it.getLong(5).toInt(), if (it.isNull(4)) null else it.getText(4), 2)
            }
        }
        val keys = db.prepare("PRAGMA foreign_key_list(`$name`)").use {
            // One entry per row, so a multi-column key splits by column, where Room groups rows by
            // key id.
            buildSet { while (it.step()) add(it.getText(2) + "." + it.getText(3) + "->" + it.getText(4)) }
        }
        val indices = db.prepare("PRAGMA index_list(`$name`)").use {
            buildSet { while (it.step()) if (it.getText(3) == "c") add(it.getText(1)) }
        }
        return TableSpec(name, columns, keys, indices)
    }
}
