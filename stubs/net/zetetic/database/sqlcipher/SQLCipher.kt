// Stand-in for SQLCipher for Android (SQLiteDatabase, SupportOpenHelperFactory) over the framework SQLite: the passphrase is kept as a check value in the file header, not as encryption.
package net.zetetic.database.sqlcipher

import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase.CursorFactory
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteDatabase as Db

// A wrong passphrase fails the open as SQLCipher's does; a new file takes the passphrase's check value.
private fun unlock(db: Db, password: ByteArray) {
    val key = password.contentHashCode() or 1
    when (DatabaseUtils.longForQuery(db, "PRAGMA application_id", null).toInt()) {
        key -> {}
        0 -> if (!db.isReadOnly) db.execSQL("PRAGMA application_id = $key")
        else -> throw SQLiteException("file is not a database")
    }
}

class SQLiteDatabase private constructor(private val db: Db) {
    fun close() = db.close()

    companion object {
        @JvmStatic
        fun openDatabase(path: String, password: ByteArray, factory: CursorFactory?, flags: Int, handler: DatabaseErrorHandler?, hook: Any?) =
            SQLiteDatabase(Db.openDatabase(path, factory, flags, handler).also {
                try {
                    unlock(it, password)
                } catch (e: SQLiteException) {
                    it.close()
                    throw e
                }
            })
    }
}

class SupportOpenHelperFactory(private val password: ByteArray) {
    interface Callback {
        fun onCreate(db: Db)
        fun onUpgrade(db: Db, from: Int, to: Int)
        fun onOpen(db: Db)
    }

    fun create(context: Context, name: String, version: Int, callback: Callback): SQLiteOpenHelper =
        object : SQLiteOpenHelper(context, name, null, version) {
            override fun onConfigure(db: Db) = unlock(db, password)
            override fun onCreate(db: Db) = callback.onCreate(db)
            override fun onUpgrade(db: Db, from: Int, to: Int) = callback.onUpgrade(db, from, to)
            override fun onDowngrade(db: Db, from: Int, to: Int) = callback.onUpgrade(db, from, to)
            override fun onOpen(db: Db) = callback.onOpen(db)
        }
}
