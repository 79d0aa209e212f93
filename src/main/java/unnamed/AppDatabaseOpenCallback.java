package unnamed;

import com.dordebex.app.data.local.AppDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class AppDatabaseOpenCallback extends SupportDatabase {
    /**
     * The database whose invalidation coordinator onOpen reads. It is the only state this callback
     * holds.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseOpenCallback(AppDatabase_Impl database) {
        // The first string must equal the identity_hash value inserted in createAllTables, and 12
        // is the schema version handed to the superclass.
        super("7524ae2ad474b236ab56f0b5dc4936ef", "0ad6b2f2e8eff293f9e6d2668dafcd8b", 12);
        this.database = database;
    }

    @Override
    public final void createAllTables(DbConnection db) {
        // Calling getClass() is only a null check: a null db throws NullPointerException before
        // any SQL runs. The other callbacks begin the same way.
        db.getClass();
        // IF NOT EXISTS turns each statement into a no-op for a table that already exists, so
        // running createAllTables on a partly built database only adds the missing tables. session
        // is keyed by its text deviceId.
        SqlExec.execute(db, "CREATE TABLE IF NOT EXISTS `session` (`deviceId` TEXT NOT NULL, `authState` TEXT NOT NULL, `telegramId` INTEGER, `pendingAuthToken` TEXT, `userPlan` TEXT NOT NULL, `planDisplayName` TEXT, `planExpiresAt` INTEGER, `accessToken` TEXT, `refreshToken` TEXT, `accessExpiresAt` INTEGER, `refreshExpiresAt` INTEGER, `isLinked` INTEGER NOT NULL, `shortUuid` TEXT, `panelUserUuid` TEXT, `email` TEXT, `subscriptionUrl` TEXT, PRIMARY KEY(`deviceId`))");
        SqlExec.execute(db, "CREATE TABLE IF NOT EXISTS `usage` (`id` INTEGER NOT NULL, `bytesUsed` INTEGER NOT NULL, `bytesLimit` INTEGER NOT NULL, `timeUsedSeconds` INTEGER NOT NULL, `timeLimitSeconds` INTEGER NOT NULL, `lastConnectedAt` INTEGER, PRIMARY KEY(`id`))");
        SqlExec.execute(db, "CREATE TABLE IF NOT EXISTS `servers` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `port` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `flow` TEXT NOT NULL, `security` TEXT NOT NULL, `sni` TEXT NOT NULL, `fingerprint` TEXT NOT NULL, `publicKey` TEXT NOT NULL, `shortId` TEXT NOT NULL, `network` TEXT NOT NULL, `path` TEXT NOT NULL, `mode` TEXT NOT NULL, `spx` TEXT NOT NULL, `country` TEXT NOT NULL, `isOnline` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // traffic_log is the only table whose key SQLite assigns through AUTOINCREMENT. The
        // validator still expects its id as a non-null INTEGER at primary-key position 1.
        SqlExec.execute(db, "CREATE TABLE IF NOT EXISTS `traffic_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bytesUsed` INTEGER NOT NULL, `timeUsedSeconds` INTEGER NOT NULL, `serverId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isAuthenticated` INTEGER NOT NULL)");
        SqlExec.execute(db, "CREATE TABLE IF NOT EXISTS `app_filter` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        SqlExec.execute(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under id 42, so running creation again overwrites
        // the stored hash instead of adding a second row.
        SqlExec.execute(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7524ae2ad474b236ab56f0b5dc4936ef')");
    }

    @Override
    public final void dropAllTables(DbConnection db) {
        db.getClass();
        // Only the five entity tables are dropped. room_master_table stays in place for
        // createAllTables to overwrite.
        SqlExec.execute(db, "DROP TABLE IF EXISTS `session`");
        SqlExec.execute(db, "DROP TABLE IF EXISTS `usage`");
        SqlExec.execute(db, "DROP TABLE IF EXISTS `servers`");
        SqlExec.execute(db, "DROP TABLE IF EXISTS `traffic_log`");
        SqlExec.execute(db, "DROP TABLE IF EXISTS `app_filter`");
    }

    @Override
    public final void onCreate(DbConnection db) {
        db.getClass();
    }

    @Override
    public final void onOpen(DbConnection db) {
        boolean queryOnly;
        db.getClass();
        // The coordinator provides both the trigger tracker set up below and the syncLock touched
        // at the end of this method.
        InvalidationCoordinator internal = this.database.getInvalidationCoordinator();
        TriggerTracker tracker = internal.tracker;
        tracker.getClass();

        // query_only reports whether the connection refuses writes. On such a connection every
        // statement in the block below is skipped, because each of them writes.
        DbStatement cursor = db.prepare("PRAGMA query_only");
        try {
            cursor.step();
            queryOnly = cursor.readBoolean() == true;
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                Closeables.closeFinally(cursor, e);
            }
        }
        Closeables.closeFinally(cursor, null);

        if (!queryOnly) {
            // temp_store = MEMORY keeps temporary tables, including the log table created below,
            // in memory. recursive_triggers lets a trigger fire on changes made by another
            // trigger.
            SqlExec.execute(db, "PRAGMA temp_store = MEMORY");
            SqlExec.execute(db, "PRAGMA recursive_triggers = 1");
            // Dropping any earlier log table means the log always starts empty on each writable
            // open.
            SqlExec.execute(db, "DROP TABLE IF EXISTS room_table_modification_log");

            // useTempTable selects a per-connection temporary log. The else branch runs the same
            // statement with "TEMP" replaced by an empty string, which creates an ordinary table
            // with the same columns.
            if (tracker.useTempTable) {
                SqlExec.execute(db, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            } else {
                SqlExec.execute(db, StringUtil.replace("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""));
            }

            // needsRefresh is set while holding the observer state's lock, so any thread that
            // reads it under the same lock sees the flag raised after the log table was recreated.
            ObserverState state = tracker.observerState;
            ReentrantLock lock = state.lock;
            lock.lock();
            try {
                state.needsRefresh = true;
            } finally {
                lock.unlock();
            }
        }

        // This runs for query-only connections as well, because it sits outside the writable-only
        // block.
        Object internalLock = internal.syncLock;
        // Acquire and release the lock to order this call after its other holders.
        synchronized (internalLock) {
        }
    }

    @Override
    public final void onPreMigrate(DbConnection db) {
        db.getClass();
    }

    @Override
    public final void onPostMigrate(DbConnection db) {
        db.getClass();
        // Names are collected into a list before any trigger is dropped, so no DROP runs while the
        // SELECT over sqlite_master is still open.
        GrowableList triggerNames = CollectionBuilders.newList();

        DbStatement cursor = db.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.step()) {
                triggerNames.add(cursor.getText(0));
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // The statement is closed with the failure before it propagates, and no triggers
                // are dropped in that case.
                Closeables.closeFinally(cursor, e);
            }
        }
        Closeables.closeFinally(cursor, null);

        ListIterator iterator = CollectionBuilders.build(triggerNames).listIterator(0);
        while (true) {
            IndexedIterator current = (IndexedIterator) iterator;
            if (!current.hasNext()) {
                break;
            }

            String triggerName = (String) current.next();

            // Only triggers named with the room_fts_content_sync_ prefix are dropped. For example,
            // a trigger named room_fts_content_sync_x_BEFORE_UPDATE is dropped, while any other
            // trigger is kept.
            if (StringUtil.startsWith(triggerName, "room_fts_content_sync_", false)) {
                SqlExec.execute(db, "DROP TRIGGER IF EXISTS " + triggerName);
            }
        }
    }

    /**
     * Each table's expected columns are built in declaration order, the actual table is read
     * through SchemaReader.readTable, and the two are compared with equals. The first mismatch
     * records false plus a message, and later tables are not read. If all five match, the result
     * is true with a null message.
     */
    @Override
    public final ValidationResult onValidateSchema(DbConnection db) {
        String message;
        boolean valid;
        db.getClass();

        Map columnsSession = new LinkedHashMap();
        // The first three arguments are column name, declared type and not-null flag. The fourth
        // is the primary-key position: 1 for the key column and 0 for all others. These must
        // mirror the CREATE statement; for example, telegramId has no NOT NULL there, so its flag
        // here is false.
        columnsSession.put("deviceId", new ColumnSpec("deviceId", "TEXT", true, 1, null, 1));
        columnsSession.put("authState", new ColumnSpec("authState", "TEXT", true, 0, null, 1));
        columnsSession.put("telegramId", new ColumnSpec("telegramId", "INTEGER", false, 0, null, 1));
        columnsSession.put("pendingAuthToken", new ColumnSpec("pendingAuthToken", "TEXT", false, 0, null, 1));
        columnsSession.put("userPlan", new ColumnSpec("userPlan", "TEXT", true, 0, null, 1));
        columnsSession.put("planDisplayName", new ColumnSpec("planDisplayName", "TEXT", false, 0, null, 1));
        columnsSession.put("planExpiresAt", new ColumnSpec("planExpiresAt", "INTEGER", false, 0, null, 1));
        columnsSession.put("accessToken", new ColumnSpec("accessToken", "TEXT", false, 0, null, 1));
        columnsSession.put("refreshToken", new ColumnSpec("refreshToken", "TEXT", false, 0, null, 1));
        columnsSession.put("accessExpiresAt", new ColumnSpec("accessExpiresAt", "INTEGER", false, 0, null, 1));
        columnsSession.put("refreshExpiresAt", new ColumnSpec("refreshExpiresAt", "INTEGER", false, 0, null, 1));
        columnsSession.put("isLinked", new ColumnSpec("isLinked", "INTEGER", true, 0, null, 1));
        columnsSession.put("shortUuid", new ColumnSpec("shortUuid", "TEXT", false, 0, null, 1));
        columnsSession.put("panelUserUuid", new ColumnSpec("panelUserUuid", "TEXT", false, 0, null, 1));
        columnsSession.put("email", new ColumnSpec("email", "TEXT", false, 0, null, 1));
        columnsSession.put("subscriptionUrl", new ColumnSpec("subscriptionUrl", "TEXT", false, 0, null, 1));

        // Both trailing sets are empty, so the table is expected to have none of the entries those
        // sets describe.
        TableSpec expectedSession = new TableSpec("session", columnsSession, new LinkedHashSet(), new LinkedHashSet());
        TableSpec foundSession = SchemaReader.readTable(db, "session");
        if (!expectedSession.equals(foundSession)) {
            valid = false;
            // The message names the table and its entity class, then prints both specs, so a
            // mismatch can be diagnosed from the log alone.
            message = "session(com.dordebex.app.data.local.entity.SessionEntity).\n Expected:\n" + expectedSession + "\n Found:\n" + foundSession;
        } else {
            Map columnsUsage = new LinkedHashMap();
            columnsUsage.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
            columnsUsage.put("bytesUsed", new ColumnSpec("bytesUsed", "INTEGER", true, 0, null, 1));
            columnsUsage.put("bytesLimit", new ColumnSpec("bytesLimit", "INTEGER", true, 0, null, 1));
            columnsUsage.put("timeUsedSeconds", new ColumnSpec("timeUsedSeconds", "INTEGER", true, 0, null, 1));
            columnsUsage.put("timeLimitSeconds", new ColumnSpec("timeLimitSeconds", "INTEGER", true, 0, null, 1));
            columnsUsage.put("lastConnectedAt", new ColumnSpec("lastConnectedAt", "INTEGER", false, 0, null, 1));

            TableSpec expectedUsage = new TableSpec("usage", columnsUsage, new LinkedHashSet(), new LinkedHashSet());
            TableSpec foundUsage = SchemaReader.readTable(db, "usage");
            if (!expectedUsage.equals(foundUsage)) {
                valid = false;
                message = "usage(com.dordebex.app.data.local.entity.UsageEntity).\n Expected:\n" + expectedUsage + "\n Found:\n" + foundUsage;
            } else {
                Map columnsServers = new LinkedHashMap();
                // servers is keyed by a text id, unlike usage and traffic_log, which use INTEGER
                // keys.
                columnsServers.put("id", new ColumnSpec("id", "TEXT", true, 1, null, 1));
                columnsServers.put("name", new ColumnSpec("name", "TEXT", true, 0, null, 1));
                columnsServers.put("address", new ColumnSpec("address", "TEXT", true, 0, null, 1));
                columnsServers.put("port", new ColumnSpec("port", "INTEGER", true, 0, null, 1));
                columnsServers.put("uuid", new ColumnSpec("uuid", "TEXT", true, 0, null, 1));
                columnsServers.put("flow", new ColumnSpec("flow", "TEXT", true, 0, null, 1));
                columnsServers.put("security", new ColumnSpec("security", "TEXT", true, 0, null, 1));
                columnsServers.put("sni", new ColumnSpec("sni", "TEXT", true, 0, null, 1));
                columnsServers.put("fingerprint", new ColumnSpec("fingerprint", "TEXT", true, 0, null, 1));
                columnsServers.put("publicKey", new ColumnSpec("publicKey", "TEXT", true, 0, null, 1));
                columnsServers.put("shortId", new ColumnSpec("shortId", "TEXT", true, 0, null, 1));
                columnsServers.put("network", new ColumnSpec("network", "TEXT", true, 0, null, 1));
                columnsServers.put("path", new ColumnSpec("path", "TEXT", true, 0, null, 1));
                columnsServers.put("mode", new ColumnSpec("mode", "TEXT", true, 0, null, 1));
                columnsServers.put("spx", new ColumnSpec("spx", "TEXT", true, 0, null, 1));
                columnsServers.put("country", new ColumnSpec("country", "TEXT", true, 0, null, 1));
                columnsServers.put("isOnline", new ColumnSpec("isOnline", "INTEGER", true, 0, null, 1));

                TableSpec expectedServers = new TableSpec("servers", columnsServers, new LinkedHashSet(), new LinkedHashSet());
                TableSpec foundServers = SchemaReader.readTable(db, "servers");
                if (!expectedServers.equals(foundServers)) {
                    valid = false;
                    message = "servers(com.dordebex.app.data.local.entity.ServerEntity).\n Expected:\n" + expectedServers + "\n Found:\n" + foundServers;
                } else {
                    Map columnsTrafficLog = new LinkedHashMap();
                    // These columns must keep matching the AUTOINCREMENT table created in
                    // createAllTables.
                    columnsTrafficLog.put("id", new ColumnSpec("id", "INTEGER", true, 1, null, 1));
                    columnsTrafficLog.put("bytesUsed", new ColumnSpec("bytesUsed", "INTEGER", true, 0, null, 1));
                    columnsTrafficLog.put("timeUsedSeconds", new ColumnSpec("timeUsedSeconds", "INTEGER", true, 0, null, 1));
                    columnsTrafficLog.put("serverId", new ColumnSpec("serverId", "TEXT", true, 0, null, 1));
                    columnsTrafficLog.put("timestamp", new ColumnSpec("timestamp", "INTEGER", true, 0, null, 1));
                    columnsTrafficLog.put("isAuthenticated", new ColumnSpec("isAuthenticated", "INTEGER", true, 0, null, 1));

                    TableSpec expectedTrafficLog = new TableSpec("traffic_log", columnsTrafficLog, new LinkedHashSet(), new LinkedHashSet());
                    TableSpec foundTrafficLog = SchemaReader.readTable(db, "traffic_log");
                    if (!expectedTrafficLog.equals(foundTrafficLog)) {
                        valid = false;
                        message = "traffic_log(com.dordebex.app.data.local.entity.TrafficLogEntity).\n Expected:\n" + expectedTrafficLog + "\n Found:\n" + foundTrafficLog;
                    } else {
                        Map columnsAppFilter = new LinkedHashMap();
                        // app_filter's only column is also its key, so each package name can be
                        // stored at most once.
                        columnsAppFilter.put("packageName", new ColumnSpec("packageName", "TEXT", true, 1, null, 1));

                        TableSpec expectedAppFilter = new TableSpec("app_filter", columnsAppFilter, new LinkedHashSet(), new LinkedHashSet());
                        TableSpec foundAppFilter = SchemaReader.readTable(db, "app_filter");
                        if (!expectedAppFilter.equals(foundAppFilter)) {
                            valid = false;
                            message = "app_filter(com.dordebex.app.data.local.entity.AppFilterEntry).\n Expected:\n" + expectedAppFilter + "\n Found:\n" + foundAppFilter;
                        } else {
                            valid = true;
                            message = null;
                        }
                    }
                }
            }
        }

        // valid and message are assigned on every branch of the nested checks above, so both are
        // definitely set here.
        return new ValidationResult(valid, message);
    }
}
