// Stand-ins for Room's database runtime: RoomDatabase (BaseDatabase, RoomDatabaseImpl), RoomConnectionManager,
// InvalidationTracker (InvalidationCoordinator, TableInvalidationTracker), DBUtil.performBlocking and FlowUtil.createFlow.
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

abstract class BaseDatabase {
    @JvmField var allowMainThreadQueries = false
    lateinit var connectionManager: DatabaseConnectionManager
    lateinit var invalidationTracker: InvalidationCoordinator
    @JvmField val typeConverters = LinkedHashMap<Any, Any>()
    lateinit var queryExecutor: Executor
    lateinit var transactionExecutor: Executor
    lateinit var coroutineScope: ContextScope
    lateinit var transactionContext: CoroutineContext

    abstract fun createOpenHelper(): SupportDatabase
    abstract fun createInvalidationTracker(): InvalidationCoordinator
    abstract fun getAutoMigrations(specs: LinkedHashMap<*, *>): List<*>
    abstract fun getRequiredAutoMigrationSpecs(): Set<*>
    abstract fun getDaoTypes(): LinkedHashMap<*, *>

    fun requiredSpecs() = getRequiredAutoMigrationSpecs()
    fun autoMigrations(specs: Map<*, *>) = getAutoMigrations(LinkedHashMap(specs))
    fun requiredConverters() = getDaoTypes()
    fun getInvalidationCoordinator() = invalidationTracker
}

abstract class RoomDatabaseImpl : BaseDatabase()

class ObserverState {
    @JvmField val lock = ReentrantLock()
    @JvmField var needsRefresh = false
}

class TriggerTracker {
    @JvmField val useTempTable = true
    @JvmField val observerState = ObserverState()
}

// Triggers on the tables mark their rows of room_table_modification_log; refresh() installs them when the log
// was rebuilt, then tells the observers of the marked tables and clears the marks.
open class InvalidationCoordinator(db: BaseDatabase, shadowTables: Map<*, *>, viewTables: Map<*, *>, private val tables: Array<String>) {
    /**
     * shadowTables and viewTables are ignored, so a view name given to observe never fires, where
     * Room maps a view to the tables it reads.
     */
    @JvmField val tracker = TriggerTracker()
    @JvmField val syncLock = Any()
    private val observers = CopyOnWriteArrayList<Pair<Set<String>, () -> Unit>>()

    fun observe(names: Set<String>, onChange: () -> Unit): () -> Unit {
        val observer = names to onChange
        observers += observer
        return { observers -= observer }
    }

    fun refresh(db: DbConnection) = synchronized(syncLock) {
        val state = tracker.observerState
        state.lock.withLock {
            if (state.needsRefresh) {
                state.needsRefresh = false
                val temp = if (tracker.useTempTable) "TEMP" else ""
                tables.forEachIndexed { id, table ->
                    db.prepare("INSERT OR IGNORE INTO room_table_modification_log VALUES(?, 0)").use { it.bindLong(1, id.toLong()); it.step() }
                    for (op in listOf("INSERT", "UPDATE", "DELETE")) SqlExec.execute(db,
                        "CREATE $temp TRIGGER IF NOT EXISTS `room_table_modification_trigger_${table}_$op` AFTER $op ON `$table` BEGIN UPDATE room_table_modification_log SET invalidated = 1 WHERE table_id = $id AND invalidated = 0; END")
                }
            }
        }
        val changed = db.prepare("SELECT table_id FROM room_table_modification_log WHERE invalidated = 1").use {
            buildSet { while (it.step()) add(tables[it.getLong(0).toInt()]) }
        }
        if (changed.isNotEmpty()) {
            SqlExec.execute(db, "UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
            for ((names, onChange) in observers) if (names.any(changed::contains)) onChange()
        }
    }
}

class TableInvalidationTracker(db: BaseDatabase, shadowTables: Map<*, *>, viewTables: Map<*, *>, tables: Array<String>) :
    InvalidationCoordinator(db, shadowTables, viewTables, tables)

// The open-helper wrappers Room unwraps (DelegatingOpenHelper, PrepackagedCopyOpenHelper, AutoClosingRoomOpenHelper).
interface ConnectionWrapper { fun delegate(): SQLiteOpenHelper }
interface PooledConnection
interface SingleConnection

// Opens the file through the configured factory: creates, migrates (or rebuilds when no path is given and
// migration is not required), checks the identity hash, then hands over to the open delegate.
class DatabaseConnectionManager(private val config: DatabaseConfig, private val delegate: SupportDatabase, function: MethodReference) :
    SupportOpenHelperFactory.Callback {
    constructor(config: DatabaseConfig, helper: DatabaseOpenHelper, function: MethodReference) :
        this(config, helper.database.createOpenHelper(), function)

    // The TRUNCATE journal the builder asks for, which keeps to one connection (the tracker's TEMP triggers live on it).
    @JvmField val state = config.openHelperFactory.create(config.context, config.name, delegate.version, this)
        .apply { setWriteAheadLoggingEnabled(false) }

    override fun onCreate(db: SQLiteDatabase) = DbConnection(db).let {
        delegate.createAllTables(it)
        delegate.onCreate(it)
    }

    override fun onUpgrade(db: SQLiteDatabase, from: Int, to: Int) {
        val connection = DbConnection(db)
        val path = config.migrationContainer.path(from, to)
        if (path == null) {
            // migrationNotRequiredFrom is not consulted, where Room also allows the rebuild when
            // from is in that set.
            check(!config.requireMigration || from > to && config.allowDestructiveOnDowngrade) {
                "A migration from $from to $to was required but not found."
            }
            delegate.dropAllTables(connection)
            delegate.createAllTables(connection)
            return
        }
        delegate.onPreMigrate(connection)
        path.forEach { it.migrate(connection) }
        val result = delegate.onValidateSchema(connection)
        check(result.isValid) { "Migration didn't properly handle: ${result.expectedFoundMsg}" }
        delegate.onPostMigrate(connection)
        writeIdentity(connection)
    }

    override fun onOpen(db: SQLiteDatabase) {
        val connection = DbConnection(db)
        val hasMaster = connection.prepare("SELECT 1 FROM sqlite_master WHERE name = ?").use { it.bindText(1, "room_master_table"); it.step() }
        if (hasMaster) {
            val hash = connection.prepare("SELECT identity_hash FROM room_master_table WHERE id = ? LIMIT 1").use {
                it.bindLong(1, 42)
                if (it.step()) it.getText(0) else null
            }
            check(hash == delegate.identityHash || hash == delegate.legacyIdentityHash) {
                "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number."
            }
        } else {
            val result = delegate.onValidateSchema(connection)
            check(result.isValid) { "Pre-packaged database has an invalid schema: ${result.expectedFoundMsg}" }
            writeIdentity(connection)
        }
        delegate.onOpen(connection)
    }

    private fun writeIdentity(db: DbConnection) {
        SqlExec.execute(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.prepare("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)").use { it.bindText(1, delegate.identityHash); it.step() }
    }
}

// Runs block on the database's connection (in a transaction when asked); a write then refreshes the tracker.
object DatabaseRunner {
    @JvmStatic fun <R> execute(block: (DbConnection) -> R, db: BaseDatabase, readOnly: Boolean, inTransaction: Boolean): R {
        // No main-thread check here, where Room's performBlocking throws on the main thread unless
        // allowMainThreadQueries is set.
        val sqlite = db.connectionManager.state.writableDatabase
        val connection = DbConnection(sqlite)
        db.invalidationTracker.refresh(connection)
        if (inTransaction) sqlite.beginTransaction()
        try {
            return block(connection).also { if (inTransaction) sqlite.setTransactionSuccessful() }
        } finally {
            if (inTransaction) sqlite.endTransaction()
            // This refresh runs at once on the calling thread; Room's tracker refreshes
            // asynchronously after a write.
            if (!readOnly) db.invalidationTracker.refresh(connection)
        }
    }
}

// Runs block now and again after each change to the tables, on the query executor.
fun <R> createFlow(db: BaseDatabase, tables: Array<String>, block: (DbConnection) -> R): Flow<R> = callbackFlow {
    val stop = db.invalidationTracker.observe(tables.toSet()) { trySend(Unit) }
    send(Unit)
    awaitClose(stop)
}.conflate().map { DatabaseRunner.execute(block, db, true, false) }.flowOn(db.queryExecutor.asCoroutineDispatcher())
