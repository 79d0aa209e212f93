/*
 * Builds the encrypted AppDatabase by hand and checks its schema version and each DAO's reads and
 * writes under Robolectric. build() fills the connection manager, invalidation tracker, executors
 * and coroutine scope on the generated implementation before returning it. Every call opens the
 * same file name with the same passphrase.
 */
package com.dordebex.app.data.local

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.dordebex.app.data.local.entity.ServerEntity
import com.dordebex.app.data.local.entity.SessionEntity
import com.dordebex.app.data.local.entity.TrafficLogEntity
import com.dordebex.app.data.local.entity.UsageEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.*

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // A fixed 32-byte passphrase, the same on every build(), so a second build can open the file
    // the first one wrote.
    private val passphrase = ByteArray(32) { it.toByte() }

    // The steps ServiceFactory's database binding takes, without the key store.
    private fun build(): AppDatabase {
        // One executor serves as both the query executor and the transaction executor in the
        // config.
        val executor = Defaults.DEFAULT_SCHEMA
        val config = DatabaseConfig(context, "dordebex.db", SupportOpenHelperFactory(passphrase), MigrationRegistry(2), listOf<Any>(),
            false, JournalOption.TRUNCATE, executor, executor, null, false, true, setOf<Int>(), null, null, null, listOf<Any>(),
            listOf<Any>(), false, null, null)
        // The implementation class is found by appending _Impl to the name RoomClassNames gives,
        // and is created through its no-argument constructor.
        val db = RoomClassNames.implementationOf(ClassReferences.of(AppDatabase::class.java))
            .let { Class.forName(it.name + "_Impl").getDeclaredConstructor().newInstance() } as BaseDatabase
        db.connectionManager = DatabaseConnectionManager(config, db.createOpenHelper(), MethodReference(2, db, TransactionHelper::class.java, "", "", 1, 0, 2))
        db.invalidationTracker = db.createInvalidationTracker()
        db.queryExecutor = config.queryExecutor
        db.transactionExecutor = SerialTransactionExecutor(config.transactionExecutor)
        db.coroutineScope = Scopes.create(ContextUtils.combine(CoroutineExecutor(db.queryExecutor), Jobs.supervisor()))
        return db as AppDatabase
    }

    @Test
    fun createdAtVersion12AndValidOnReopen() {
        val first = build()
        assertTrue(first.sessionDao().getServers().isEmpty())
        // The DAO call above opened the database, which must now stand at schema version 12.
        assertEquals(12, first.connectionManager.state.readableDatabase.version)
        first.connectionManager.state.close()

        val again = build()
        // The second instance checks the schema already on disk against what its open helper
        // expects; expectedFoundMsg explains any mismatch.
        val result = DatabaseRunner.execute({ again.createOpenHelper().onValidateSchema(it) }, again, true, false)
        assertTrue(result.expectedFoundMsg, result.isValid)
    }

    @Test
    fun sessionDaoStoresTheSession() {
        val dao = build().serverDao()
        val session = SessionEntity("device-1", "AUTHENTICATED", "PREMIUM", true, telegramId = 42L, accessToken = "token", email = "a@b.c")
        dao.saveSession(session)
        assertEquals(session, dao.getSession())
    }

    @Test
    fun usageDaoObservesChanges() = runBlocking {
        val dao = build().trafficDao()
        // The row is saved before observing, so the first non-null emission already carries
        // bytesUsed 100.
        dao.saveUsage(UsageEntity(1, 100, 1000, 10, 3600, null))
        val updates = dao.observeUsage()
        assertEquals(100L, withTimeout(5000) { updates.first { it != null } }!!.bytesUsed)
        dao.saveUsage(UsageEntity(1, 500, 1000, 50, 3600, 1_700_000_000))
        // Passes only if the flow emits again after the second save; withTimeout makes a missing
        // emission fail after 5 s instead of hanging.
        assertEquals(UsageEntity(1, 500, 1000, 50, 3600, 1_700_000_000), withTimeout(5000) { updates.first { it?.bytesUsed == 500L } })
    }

    @Test
    fun serversDaoReplacesTheList() {
        val dao = build().sessionDao()
        val server = ServerEntity("nl-1", "Amsterdam", "1.2.3.4", 443, "uuid", "xtls-rprx-vision", "reality", "example.com", "chrome",
            "pk", "ab", "tcp", "/", "auto", "/", "NL", true)
        // The second replaceServers call must drop de-1, so replacing clears rows missing from the
        // new list rather than merging them.
        dao.replaceServers(listOf(server, server.copy(id = "de-1", country = "DE", isOnline = false)))
        dao.replaceServers(listOf(server))
        assertEquals(listOf(server), dao.getServers())
    }

    @Test
    fun appFilterDaoReplacesThePackages() = runBlocking {
        val dao = build().usageDao()
        dao.replaceAppFilter(listOf("org.b", "org.a"))
        // Packages saved as org.b, org.a come back sorted.
        assertEquals(listOf("org.a", "org.b"), withTimeout(5000) { dao.observeAppFilter().first() })
    }

    @Test
    fun trafficDaoLogsSessions() {
        val dao = build().appFilterDao()
        dao.insertUsage(UsageEntry(2048, 60, "nl-1", 1000, true))
        dao.insertUsage(UsageEntry(512, 30, "", 2000, false))
        // Only the entry at time 2000 is later than 1500. It got id 2 because ids follow insertion
        // order, which trafficSince(0) confirms by starting with id 1.
        assertEquals(listOf(TrafficLogEntity(512, 30, "", 2000, false, 2)), dao.trafficSince(1500))
        assertEquals(1L, dao.trafficSince(0).first().id)
    }
}
