/*
 * Checks how DependencyContainer opens the app's database across simulated process starts, each
 * open building a new container over AppModule. The passphrase kept in the dordebex_db_prefs
 * preferences reopens the same file. A lost passphrase, or a file that is not a database, yields a
 * fresh, empty database instead of an error. A file at schema version 9 comes back empty at
 * version 12. It also checks that each registered view-model provider builds a class named by its
 * key, and that ThemeController gets the container's own connection manager.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import com.dordebex.app.data.local.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServiceFactoryTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The store is installed once per test, so the key the first open stores is still there for
     * the later opens in the same test.
     */
    @Before fun device() = AndroidKeyStore.install()

    // A new container (a new process) opens the database file with the passphrase the DI stored.
    private fun open() = DependencyContainer(AppModule(context)).appDatabaseProvider.get() as AppDatabase

    private fun AppDatabase.logged() = appFilterDao().trafficSince(0).size

    private fun AppDatabase.log() = appFilterDao().insertUsage(UsageEntry(1, 1, "nl-1", 1, true))

    private fun AppDatabase.close() = connectionManager.state.close()

    @Test fun passphraseIsKeptAcrossStarts() {
        open().apply { log(); close() }
        assertEquals(1, open().logged())
    }

    @Test fun databaseThatWillNotOpenIsRecreated() {
        open().apply { log(); close() }
        // The stored passphrase is lost: a new one does not open the old file.
        context.getSharedPreferences("dordebex_db_prefs", 0).edit().clear().commit()
        open().apply { assertEquals(0, logged()); log(); close() }
        // A file that is no database at all.
        context.getSharedPreferences("dordebex_db_prefs", 0).edit().clear().commit()
        context.getDatabasePath("dordebex.db").writeText("garbage ".repeat(1000))
        assertEquals(0, open().logged())
    }

    @Test fun olderSchemaIsRebuiltAt12() {
        val file = context.getDatabasePath("dordebex.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply { execSQL("CREATE TABLE `usage` (`id` INTEGER)"); version = 9; close() }
        val db = open()
        assertEquals(0, db.logged())
        assertEquals(12, db.connectionManager.state.readableDatabase.version)
    }

    @Test fun viewModelsAreBuiltUnderTheirNames() {
        val container = DependencyContainer(AppModule(context))
        container.viewModelProviders.forEach { (name, provider) -> assertEquals(name, provider.get()!!.javaClass.name) }
        assertSame(container.connectionManagerProvider.get(), (container.viewModelProviders[ThemeController::class.java.name]!!.get() as ThemeController).connectionManager)
    }
}
