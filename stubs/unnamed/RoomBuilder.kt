// Stand-ins for Room's builder pieces that ServiceFactory's database binding uses inline: DatabaseConfiguration,
// MigrationContainer, Migration, JournalMode, the IO executor, TransactionExecutor, the open-helper lambda and
// function reference, NotImplementedError and the _Impl class lookup.
package unnamed

import android.content.Context
import android.content.Intent
import java.io.File
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * Callbacks, the main-thread flag, journal mode, multi-instance intent, prepackaged sources,
 * migrationNotRequiredFrom and the driver are taken but not kept, where Room's configuration holds
 * and uses them.
 */
class DatabaseConfig(
    @JvmField val context: Context, @JvmField val name: String, @JvmField val openHelperFactory: SupportOpenHelperFactory,
    @JvmField val migrationContainer: MigrationRegistry, callbacks: List<*>, allowMainThreadQueries: Boolean, journalMode: JournalOption,
    @JvmField val queryExecutor: Executor, @JvmField val transactionExecutor: Executor, multiInstanceIntent: Intent?,
    @JvmField val requireMigration: Boolean, @JvmField val allowDestructiveOnDowngrade: Boolean, migrationNotRequiredFrom: Set<*>,
    copyFromAssetPath: String?, copyFromFile: File?, copyFromInputStream: Any?, @JvmField val typeConverters: List<*>,
    @JvmField val autoMigrationSpecs: List<*>, allowDestructiveForAllTables: Boolean, sqliteDriver: Any?, queryContext: CoroutineContext?,
)

abstract class SchemaMigration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    abstract fun migrate(db: DbConnection)
}

class MigrationRegistry(capacity: Int) {
    @JvmField val migrationMap = LinkedHashMap<Int, MutableMap<Int, SchemaMigration>>()

    fun add(migration: SchemaMigration) {
        migrationMap.getOrPut(migration.startVersion, ::LinkedHashMap)[migration.endVersion] = migration
    }

    // Each step goes as far toward the target as one migration reaches; null when a step is missing.
    fun path(from: Int, to: Int): List<SchemaMigration>? {
        val steps = ArrayList<SchemaMigration>()
        var version = from
        while (version != to) {
            val up = to > version
            val next = migrationMap[version]?.entries?.filter { if (up) it.key in version + 1..to else it.key in to until version }
                ?.maxByOrNull { if (up) it.key else -it.key } ?: return null
            steps += next.value
            version = next.key
        }
        return steps
    }
}

enum class JournalOption { TRUNCATE }

class SchemaVersion(executor: Executor) : Executor by executor

object Defaults {
    @JvmField val DEFAULT_SCHEMA = SchemaVersion(Dispatchers.IO.asExecutor())
}

// Runs the tasks one after another on the given executor.
class SerialTransactionExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized override fun execute(task: Runnable) {
        tasks.addLast(Runnable { try { task.run() } finally { next() } })
        if (active == null) next()
    }

    @Synchronized private fun next() {
        active = tasks.removeFirstOrNull()?.also(executor::execute)
    }
}

class DatabaseOpenHelper(@JvmField val database: BaseDatabase)

class MethodReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, a: Int, b: Int)

object TransactionHelper

class MissingMigrationException : Error()

object RoomClassNames {
    /**
     * Gives the class itself, where Room loads the generated class whose name ends in _Impl.
     */
    @JvmStatic fun implementationOf(type: ClassReference<*>): Class<*> = type.jClass
}
