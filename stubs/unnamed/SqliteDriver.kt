// Stand-ins for androidx.sqlite's driver API (SQLiteConnection, SQLiteStatement, SQLite.execSQL) over a framework SQLiteDatabase.
package unnamed

import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase

class DbConnection(private val db: SQLiteDatabase) {
    fun prepare(sql: String) = DbStatement(db, sql)
}

// Arguments are bound first; the statement runs at the first step(), queries through a cursor.
class DbStatement(private val db: SQLiteDatabase, private val sql: String) : AutoCloseable {
    private val args = ArrayList<Any?>()
    private var cursor: Cursor? = null

    private fun bind(index: Int, value: Any?) {
        while (args.size < index) args.add(null)
        args[index - 1] = value
    }

    fun bindLong(index: Int, value: Long) = bind(index, value)
    fun bindText(index: Int, value: String) = bind(index, value)
    fun bindNull(index: Int) = bind(index, null)

    fun step(): Boolean {
        val c = cursor ?: when (DatabaseUtils.getSqlStatementType(sql)) {
            DatabaseUtils.STATEMENT_SELECT, DatabaseUtils.STATEMENT_PRAGMA ->
                db.rawQuery(sql, args.map { it?.toString() }.toTypedArray()).also { cursor = it }
            else -> {
                db.execSQL(sql, args.toTypedArray())
                return false
            }
        }
        return c.moveToNext()
    }

    fun isNull(index: Int) = cursor!!.isNull(index)
    fun getLong(index: Int) = cursor!!.getLong(index)
    fun getText(index: Int): String = cursor!!.getString(index)
    fun readBoolean() = getLong(0) != 0L

    override fun close() {
        cursor?.close()
    }
}

object SqlExec {
    @JvmStatic fun execute(db: DbConnection, sql: String) {
        db.prepare(sql).use { it.step() }
    }
}
