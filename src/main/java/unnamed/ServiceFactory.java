/*
 * Builds each object of the app's dependency graph on demand: every instance carries a kind and an
 * index, and get() switches on them to construct one object, fetching that object's dependencies
 * from the shared DependencyContainer's providers and its provideApiService() method. Kind 0
 * covers the long-lived services: HTTP API clients made through OkHttp-style and Retrofit-style
 * builders, repositories, helpers and the encrypted database. Every other kind covers the tasks
 * and view-model-style objects, which consume those services. The database case first obtains a
 * passphrase kept wrapped by an AndroidKeyStore key in shared preferences and removes a database
 * file that this passphrase cannot open. It then builds, validates and wires the database
 * instance. Any throwable raised while building is rethrown unchanged, checked or not.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.google.gson.Gson;
import com.dordebex.app.data.local.AppDatabase;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

/**
 * One provider class serves every binding. The pair of kind and index picks which object get()
 * builds, so a new binding needs a case in the matching inner switch and a factory created with
 * that pair.
 */
public final class ServiceFactory implements ServiceProvider {
    /**
     * Selects the outer switch in get(): 0 picks the service bindings, and any other value picks
     * the task and view-model bindings.
     */
    public final int kind;
    public final DependencyContainer container;
    /**
     * Selects the case inside the chosen group. Kind 0 accepts 0 to 26 and the other kinds accept
     * 0 to 9; anything else ends in an AssertionError that carries the index.
     */
    public final int index;
    /**
     * The second argument is the index and the third is the kind. Swapping them builds a different
     * object: (container, 2, 0) builds the database, while (container, 0, 2) builds the server
     * sync task.
     */
    public ServiceFactory(DependencyContainer dependencyContainer, int i, int i2) {
        this.kind = i2;
        this.container = dependencyContainer;
        this.index = i;
    }

    /**
     * Each call constructs a new object and nothing is cached here, so any reuse of built objects
     * is left to the container's providers that the cases call.
     */
    @Override
    public final Object get() {
        // All of the building runs inside one catch of Throwable, so the checked exceptions from
        // the cipher, keystore and reflection calls need no throws clause on get().
        try {
            Object obj;
            int kind = this.kind;
            DependencyContainer dependencyContainer = this.container;
            int index = this.index;
            switch (kind) {
                case 0:
                    // These three locals are shared by the HTTP client cases below: the logging
                    // level, the common request interceptor and the unit for the timeouts.
                    LogLevel noneLevel = LogLevel.NONE;
                    RequestInterceptor requestInterceptor = InterceptorHolder.REQUEST;
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    switch (index) {
                        case 0:
                            // The network module is assembled from the bot API, the container's
                            // API service, the remote repository and the token provider. Each one
                            // comes from the container, so its provider decides whether it is
                            // newly built or reused.
                            return new NetworkModule((BotApi) dependencyContainer.botApiProvider.get(), dependencyContainer.provideApiService(), (RemoteRepository) dependencyContainer.remoteRepositoryProvider.get(), (TokenProvider) dependencyContainer.tokenProviderProvider.get());

                        case 1:
                            // Bot API client: connect and read are each limited to 8 seconds, and
                            // the whole call is limited to 15 seconds through a timeout object
                            // from TimeoutFactory.
                            OkHttpBuilder builder1 = new OkHttpBuilder();
                            builder1.connectTimeout(8L, timeUnit);
                            builder1.readTimeout(8L, timeUnit);
                            builder1.callTimeout = TimeoutFactory.create("timeout", 15L, timeUnit);
                            ArrayList interceptors1 = builder1.interceptors;
                            // Interceptors go in this order: retry with a count of 3, the shared
                            // request interceptor, then logging last. Case 14 keeps the same order
                            // with the tunnel interceptor placed before logging.
                            interceptors1.add(new RetryInterceptor(3));
                            interceptors1.add(requestInterceptor);
                            LoggingInterceptor loggingInterceptor1 = new LoggingInterceptor(new Assertions());
                            loggingInterceptor1.level = noneLevel;
                            interceptors1.add(loggingInterceptor1);
                            HttpClientFactory client1 = new HttpClientFactory(builder1);
                            // The client goes into a Retrofit-style builder with the backend base
                            // URL and a Gson converter, and the built instance creates the BotApi
                            // implementation.
                            RetrofitBuilder builder2 = new RetrofitBuilder(8);
                            builder2.baseUrl("https://api.vpn-backend.example/");
                            builder2.client = client1;
                            builder2.addConverter(new GsonConverter(new Gson()));
                            return builder2.build().create(BotApi.class);

                        case 2:
                            // Database binding. A 32-byte passphrase is kept in private shared
                            // preferences (mode 0), encrypted under a keystore key. Both
                            // preference strings must be present for the stored passphrase to be
                            // reused.
                            Context context = dependencyContainer.appModule.context;
                            SharedPreferences sharedPreferences = context.getSharedPreferences("dordebex_db_prefs", 0);
                            String encrypted = sharedPreferences.getString("encrypted_passphrase", null);
                            String iv = sharedPreferences.getString("passphrase_iv", null);
                            byte[] passphrase = null;
                            // If only one of the two strings exists, decryption is skipped and the
                            // code below writes a new passphrase over both keys. An existing
                            // database file made with the old passphrase is then handled by the
                            // test open further down.
                            if (encrypted != null && iv != null) {
                                try {
                                    // Flag 2 is Base64.NO_WRAP, the same flag used when the
                                    // strings are written below.
                                    byte[] encryptedBytes = Base64.decode(encrypted, 2);
                                    byte[] ivBytes = Base64.decode(iv, 2);
                                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                                    // Mode 2 is Cipher.DECRYPT_MODE. The stored IV is passed back
                                    // in through GCMParameterSpec with a 128-bit tag length.
                                    cipher.init(2, KeyStoreHelper.key(), new GCMParameterSpec(128, ivBytes));
                                    // doFinal verifies the GCM tag, so a changed key or altered
                                    // ciphertext throws and lands in the reset path below.
                                    passphrase = cipher.doFinal(encryptedBytes);
                                } catch (Exception e) {
                                    // The stored passphrase cannot be unwrapped: drop the key, the prefs and the database
                                    try {
                                        // Each cleanup step has its own catch, so a keystore
                                        // failure does not stop the preference and database
                                        // removal that follows.
                                        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                                        // An AndroidKeyStore must be loaded before it can be
                                        // queried, and the alias is deleted only when it is
                                        // present.
                                        ks.load(null);
                                        if (ks.containsAlias("dordebex_db_key")) {
                                            ks.deleteEntry("dordebex_db_key");
                                        }
                                    } catch (Throwable ignored) {
                                    }
                                    // apply() writes to disk asynchronously but clears the
                                    // in-memory preferences at once. The same preferences object
                                    // receives the new passphrase below, because passphrase is
                                    // still null here.
                                    sharedPreferences.edit().clear().apply();
                                    try {
                                        // The old database was encrypted with a passphrase that
                                        // can no longer be recovered, so it is removed before a
                                        // new passphrase is made.
                                        context.deleteDatabase("dordebex.db");
                                    } catch (Throwable ignored) {
                                    }
                                }
                            }
                            // Reached on first run, after a failed unwrap, or when one of the two
                            // stored strings is missing.
                            if (passphrase == null) {
                                // New random passphrase, stored wrapped by the keystore key
                                byte[] keyBytes = new byte[32];
                                // Only the keystore-wrapped form of these random bytes is
                                // persisted; the plain bytes stay in memory as the passphrase.
                                new SecureRandom().nextBytes(keyBytes);
                                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                                // Mode 1 is Cipher.ENCRYPT_MODE. No IV is passed, so the cipher
                                // chooses one, and getIV() reads it back so that the decrypt path
                                // can supply it later.
                                cipher.init(1, KeyStoreHelper.key());
                                byte[] encryptedKey = cipher.doFinal(keyBytes);
                                byte[] iv2 = cipher.getIV();
                                // Both strings are written in one edit, encoded with the NO_WRAP
                                // flag that the read path decodes with.
                                sharedPreferences.edit()
                                        .putString("encrypted_passphrase", Base64.encodeToString(encryptedKey, 2))
                                        .putString("passphrase_iv", Base64.encodeToString(iv2, 2))
                                        .apply();
                                // These plain bytes feed both the test open and the
                                // SupportOpenHelperFactory below.
                                passphrase = keyBytes;
                            }
                            // "dordebex.db" is used for deletion, the test open, the existence
                            // check and the Room configuration. All of them must name the same
                            // file.
                            File dbFile = context.getDatabasePath("dordebex.db");
                            // Only an existing file is tested; a missing file is left for the
                            // database layer to create under the current passphrase.
                            if (dbFile.exists()) {
                                // A database file that the passphrase cannot open is removed
                                try {
                                    // The test open passes the raw passphrase bytes and closes at
                                    // once. Only an SQLException leads to deletion; any other
                                    // Throwable is ignored and the file is kept.
                                    SQLiteDatabase testDb = SQLiteDatabase.openDatabase(
                                            dbFile.getAbsolutePath(), passphrase, null, 1, null, null);
                                    testDb.close();
                                } catch (SQLException e) {
                                    // The delete() results are not checked, so if removal fails
                                    // the old file simply stays in place.
                                    dbFile.delete();
                                    // The -shm and -wal files that SQLite keeps beside a database
                                    // in WAL mode belong to the removed file, so they are deleted
                                    // along with it.
                                    new File(dbFile.getAbsolutePath() + "-shm").delete();
                                    new File(dbFile.getAbsolutePath() + "-wal").delete();
                                } catch (Throwable ignored) {
                                }
                            }
                            if (DatabaseFiles.exists("dordebex.db")) {
                                ErrorUtils.reject("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                                return (AppDatabase) null;
                            }
                            // All of these collections start empty. Nothing below adds to the
                            // callbacks, the type converters, the destructive-fallback set or the
                            // auto-migration specs.
                            ArrayList callbacks = new ArrayList<>();
                            ArrayList typeConverters = new ArrayList<>();
                            MigrationRegistry migrationContainer = new MigrationRegistry(2);
                            Set fallbackToDestructiveFromVersions = new LinkedHashSet<>();
                            LinkedHashSet migrationVersions = new LinkedHashSet<>();
                            ArrayList autoMigrationSpecs = new ArrayList<>();
                            ClassReference databaseClass = ClassReferences.of(AppDatabase.class);
                            // The SQLCipher helper factory receives the same passphrase bytes, so
                            // the database opens the same file that the test open just accepted.
                            SupportOpenHelperFactory openHelperFactory = new SupportOpenHelperFactory(passphrase);
                            SchemaMigration[] migrations = {MigrationSteps.MIGRATION_A,
                                    MigrationSteps.MIGRATION_B, MigrationSteps.MIGRATION_C,
                                    MigrationSteps.MIGRATION_D};
                            // Every start and end version of the four migrations is collected. The
                            // LinkedHashSet drops repeats and keeps first-seen order, so
                            // migrations 1→2 and 2→3 give the set 1, 2, 3.
                            for (int i = 0; i < 4; i++) {
                                SchemaMigration migration = migrations[i];
                                migrationVersions.add(migration.startVersion);
                                migrationVersions.add(migration.endVersion);
                            }
                            // The migrations are registered from a copy of the array; the registry
                            // receives each migration object itself.
                            SchemaMigration[] migrationsCopy = Arrays.copyOf(migrations, 4);
                            for (SchemaMigration migration : migrationsCopy) {
                                migrationContainer.add(migration);
                            }

                            // TRUNCATE journal mode and the default SchemaVersion are handed to
                            // DatabaseConfig below, the latter in two argument positions.
                            JournalOption d = JournalOption.TRUNCATE;
                            SchemaVersion v = Defaults.DEFAULT_SCHEMA;
                            // A migration version that also appears in the destructive-fallback
                            // set is an inconsistency. With that set empty as built above, no
                            // version matches and the loop completes.
                            if (!migrationVersions.isEmpty()) {
                                Iterator iterator2 = migrationVersions.iterator();
                                while (iterator2.hasNext()) {
                                    int intValue = ((Number) iterator2.next()).intValue();
                                    if (fallbackToDestructiveFromVersions.contains(intValue)) {
                                        // If ErrorUtils.fail returns, get() yields null instead of
                                        // a database.
                                        ErrorUtils.fail(MessageFormatter.format(intValue,
                                                "Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: "));
                                        return (AppDatabase) null;
                                    }
                                }
                            }
                            // The configuration ties together the context, the file name, the
                            // passphrase-bearing helper factory, the migration registry and the
                            // empty option collections. Later steps read its migration registry,
                            // auto-migration specs, type converters and executors back from it.
                            DatabaseConfig databaseConfig = new DatabaseConfig(
                                    context,
                                    "dordebex.db",
                                    openHelperFactory,
                                    migrationContainer,
                                    callbacks,
                                    false,
                                    d,
                                    v,
                                    v,
                                    null,
                                    false,
                                    true,
                                    fallbackToDestructiveFromVersions,
                                    null,
                                    null,
                                    null,
                                    typeConverters,
                                    autoMigrationSpecs,
                                    false,
                                    null,
                                    null
                            );
                            // RoomClassNames supplies the class whose name drives the lookup of
                            // the generated implementation below.
                            Class<?> implementationClass = RoomClassNames.implementationOf(databaseClass);
                            Object instance = implementationClass;
                            Package implPackage = implementationClass.getPackage();
                            // A class with no package, or a package with a null name, gives an
                            // empty package name, so the derived name gets no prefix.
                            String packageName = (implPackage == null || implPackage.getName() == null)
                                    ? ""
                                    : implPackage.getName();
                            String canonicalName = implementationClass.getCanonicalName();
                            String canonicalNameWithoutPackage =
                                    packageName.length() != 0
                                            ? canonicalName.substring(packageName.length() + 1)
                                            : canonicalName;
                            // The nested-class part of the canonical name has its dots replaced
                            // and _Impl appended, then the package is put back. For example,
                            // a.b.Outer.Db gives Outer.Db, then Outer_Db_Impl, then
                            // a.b.Outer_Db_Impl.
                            String replace = canonicalNameWithoutPackage.replace('.', '_');
                            String replace2 = replace.concat("_Impl");
                            String name = packageName.length() == 0 ? replace2 : packageName + "." + replace2;
                            try {
                                // The class is loaded and initialized with the database class's
                                // own loader. NoSuchMethodException and InvocationTargetException
                                // from the constructor call are not caught here and reach the
                                // outer catch unchanged.
                                Class<?> aClass = Class.forName(name,
                                        true, implementationClass.getClassLoader());
                                instance = aClass.getDeclaredConstructor().newInstance();
                            } catch (ClassNotFoundException e) {
                                throw new RuntimeException("Cannot find implementation for " + implementationClass.getCanonicalName() + ". " + replace2 + " does not exist. Is Room annotation processor correctly configured?", e);
                            } catch (IllegalAccessException e) {
                                throw new RuntimeException("Cannot access the constructor " + implementationClass.getCanonicalName(), e);
                            } catch (InstantiationException e) {
                                throw new RuntimeException("Failed to create an instance of " + implementationClass.getCanonicalName(), e);
                            }

                            // The cast requires the generated class to extend BaseDatabase. If it
                            // does not, a ClassCastException is thrown and passed through by the
                            // outer catch.
                            BaseDatabase roomDatabase = (BaseDatabase) instance;
                            roomDatabase.allowMainThreadQueries = true;

                            SupportDatabase sdb;
                            MissingMigrationException missing = null;
                            try {
                                // A MissingMigrationException from the open helper is turned into
                                // a null helper, which takes the branch below with it as the cause.
                                sdb = roomDatabase.createOpenHelper();
                            } catch (MissingMigrationException e) {
                                sdb = null;
                                missing = e;
                            }

                            if (sdb == null) {
                                DatabaseOpenHelper openHelper = new DatabaseOpenHelper(roomDatabase);
                                MethodReference function = new MethodReference(2, roomDatabase, TransactionHelper.class, "compatTransactionCoroutineExecute", "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1, 0, 1);
                                new DatabaseConnectionManager(databaseConfig, openHelper, function);
                                throw (NullPointerException) new NullPointerException().initCause(missing);
                            }
                            // The MethodReference and the helper returned by createOpenHelper are
                            // combined into the connection manager. That manager is stored on the
                            // database before the invalidation tracker is created.
                            MethodReference function = new MethodReference(2, roomDatabase, TransactionHelper.class, "compatTransactionCoroutineExecute", "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1, 0, 2);
                            roomDatabase.connectionManager = new DatabaseConnectionManager(databaseConfig, sdb, function);

                            roomDatabase.invalidationTracker = roomDatabase.createInvalidationTracker();

                            MigrationRegistry migrationContainer1 = databaseConfig.migrationContainer;
                            LinkedHashMap specMap = new LinkedHashMap<>();

                            // Each required auto migration spec must be matched by a supplied one
                            Set requiredAutoMigrationSpecs = roomDatabase.requiredSpecs();
                            List specs = databaseConfig.autoMigrationSpecs;
                            int specCount = specs.size();
                            // usedSpecs records which supplied specs matched a required class, for
                            // the check after the loop.
                            boolean[] usedSpecs = new boolean[specCount];
                            Iterator specIterator = requiredAutoMigrationSpecs.iterator();
                            while (specIterator.hasNext()) {
                                ClassReference spec = (ClassReference) specIterator.next();
                                int found = -1;
                                // The scan runs from the last supplied spec to the first and stops
                                // at the first hit. When two supplied specs fit the same required
                                // class, the later one wins: with specs [x, y] both matching, y is
                                // taken and only y is marked used.
                                for (int j = specs.size() - 1; j >= 0; j--) {
                                    if (spec.isInstance(specs.get(j))) {
                                        usedSpecs[j] = true;
                                        found = j;
                                        break;
                                    }
                                }
                                if (found >= 0) {
                                    specMap.put(spec, specs.get(found));
                                    continue;
                                }
                                // If this report call returns, get() yields null because a
                                // required spec had no supplied match.
                                Assertions.missingArgument("A required auto migration spec (", spec.name(),
                                        ") is missing in the database configuration.");
                                return (AppDatabase) null;
                            }
                            // A second pass rejects any supplied spec that no required class
                            // claimed. In the [x, y] example x is unused, so the configuration is
                            // rejected there.
                            for (int j = specs.size() - 1; j >= 0; j--) {
                                if (j >= specCount || !usedSpecs[j]) {
                                    ErrorUtils.reject("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                                    return (AppDatabase) null;
                                }
                            }

                            // Auto migrations are built from the matched specs and added only
                            // where the registry has no migration for the same start and end pair.
                            // So if 3→4 is already registered, an auto 3→4 is skipped while an
                            // auto 4→5 is added.
                            for (SchemaMigration migration : (List<SchemaMigration>) roomDatabase.autoMigrations(specMap)) {
                                int startVersion = migration.startVersion;
                                int endVersion = migration.endVersion;
                                LinkedHashMap migrationMap = migrationContainer1.migrationMap;
                                boolean containsKey;
                                if (migrationMap.containsKey(startVersion)) {
                                    Map targets = (Map) migrationMap.get(startVersion);
                                    // A start version that maps to null is treated as having no
                                    // targets, so the auto migration is added.
                                    if (targets == null) {
                                        targets = EmptyMapHolder.INSTANCE;
                                    }
                                    containsKey = targets.containsKey(endVersion);
                                } else {
                                    containsKey = false;
                                }
                                if (!containsKey) {
                                    migrationContainer1.add(migration);
                                }
                            }

                            // Each required type converter must be matched by a supplied one
                            LinkedHashMap requiredConverters = roomDatabase.requiredConverters();
                            List converterList = databaseConfig.typeConverters;
                            // There is one flag per supplied converter. The same last-to-first
                            // scan means a later converter in the list wins when two fit.
                            boolean[] usedConverters = new boolean[converterList.size()];
                            for (Map.Entry entry : (Set<Map.Entry>) requiredConverters.entrySet()) {
                                ClassReference owner = (ClassReference) entry.getKey();
                                for (ClassReference converter : (List<ClassReference>) entry.getValue()) {
                                    int found = -1;
                                    for (int j = converterList.size() - 1; j >= 0; j--) {
                                        if (converter.isInstance(converterList.get(j))) {
                                            usedConverters[j] = true;
                                            found = j;
                                            break;
                                        }
                                    }
                                    if (found >= 0) {
                                        Object converterInstance = converterList.get(found);
                                        // The matched instance is stored in the database's
                                        // typeConverters map, keyed by the required converter
                                        // class. Two owners that need the same converter class
                                        // therefore share one entry.
                                        roomDatabase.typeConverters.put(converter, converterInstance);
                                        continue;
                                    }
                                    // If this report call returns, get() yields null because a
                                    // required converter was not supplied.
                                    ErrorMessages.missingConverter("A required type converter (", converter.name(), ") for ", owner.name(),
                                            " is missing in the database configuration.");
                                    return (AppDatabase) null;
                                }
                            }
                            // Every supplied converter must have served some requirement; a single
                            // unused converter rejects the configuration.
                            for (int j = converterList.size() - 1; j >= 0; j--) {
                                if (!usedConverters[j]) {
                                    Assertions.unexpectedArgument("Unexpected type converter ", converterList.get(j),
                                            ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
                                    return (AppDatabase) null;
                                }
                            }

                            // The executors come from the configuration. The transaction executor
                            // is wrapped in SerialTransactionExecutor, while queries use the
                            // configured executor as it is.
                            roomDatabase.queryExecutor = databaseConfig.queryExecutor;
                            Executor transactionExecutor = databaseConfig.transactionExecutor;
                            roomDatabase.transactionExecutor = new SerialTransactionExecutor(transactionExecutor);
                            Executor queryExecutor = roomDatabase.queryExecutor;
                            // The coroutine scope runs on the query executor under a supervisor
                            // job. It must be assigned before the next line reads its context.
                            roomDatabase.coroutineScope = Scopes.create(ContextUtils.combine(new CoroutineExecutor(queryExecutor), Jobs.supervisor()));
                            ScopeContext scopeContext = roomDatabase.coroutineScope.coroutineContext;
                            // The transaction context is the scope's context plus a dispatcher on
                            // the serial transaction executor, so transactional coroutines do not
                            // run on the query executor.
                            roomDatabase.transactionContext = scopeContext.plus(new CoroutineExecutor(roomDatabase.transactionExecutor));

                            // Unwrap the connection state down to a pooled connection
                            SQLiteOpenHelper pooledState = roomDatabase.connectionManager.state;
                            while (pooledState != null && !(pooledState instanceof PooledConnection)) {
                                if (!(pooledState instanceof ConnectionWrapper)) {
                                    pooledState = null;
                                    break;
                                }
                                pooledState = ((ConnectionWrapper) pooledState).delegate();
                            }
                            PooledConnection pooledConnection = (PooledConnection) pooledState;

                            // Unwrap the connection state down to a single connection
                            SQLiteOpenHelper singleState = roomDatabase.connectionManager.state;
                            SQLiteOpenHelper singleFound = null;
                            while (singleState != null) {
                                if (singleState instanceof SingleConnection) {
                                    singleFound = singleState;
                                    break;
                                }
                                if (!(singleState instanceof ConnectionWrapper)) {
                                    break;
                                }
                                singleState = ((ConnectionWrapper) singleState).delegate();
                            }
                            SingleConnection singleConnection = (SingleConnection) singleFound;
                            return (AppDatabase) roomDatabase;
                        case 3:
                            // Built on the container's API service alone, so a remote repository
                            // can be created without touching the database.
                            return new RemoteRepository(dependencyContainer.provideApiService());
                        case 4:
                            return new TokenProvider(
                                    (RemoteConfigClient) dependencyContainer.remoteConfigClientProvider.get(),
                                    dependencyContainer.provideApiService(),
                                    (KeyValueStore) dependencyContainer.keyValueStoreProvider.get()
                            );
                        case 5:
                            Context remoteConfigContext = dependencyContainer.appModule.context;
                            return new RemoteConfigClient(remoteConfigContext);
                        case 6:
                            Context keyValueContext = dependencyContainer.appModule.context;
                            // The database is fetched through the container before its DAO, so a
                            // key-value store cannot be created without the encrypted database.
                            // The DAO is passed to ProvidedValues.checkNotNull before use.
                            SessionDao sessionTable = ((AppDatabase) dependencyContainer.appDatabaseProvider.get()).serverDao();
                            ProvidedValues.checkNotNull(sessionTable);
                            return new KeyValueStore(keyValueContext, sessionTable);
                        case 7:
                            Context fileStoreContext = dependencyContainer.appModule.context;
                            return new FileStore(fileStoreContext);
                        case 8:
                            return new MainDispatcher();
                        case 9:
                            // This case also goes through the database provider, so building a
                            // server repository depends on the passphrase and database setup.
                            AppFilterDao usageDao = ((AppDatabase) dependencyContainer.appDatabaseProvider.get()).usageDao();
                            ProvidedValues.checkNotNull(usageDao);
                            return new ServerRepository(
                                    usageDao,
                                    (RemoteConfigClient) dependencyContainer.remoteConfigClientProvider.get()
                            );
                        case 10:
                            Context notificationContext = dependencyContainer.appModule.context;
                            return new NotificationHelper(notificationContext);
                        case 11:
                            Object connectionManagerCompanion = ConnectionManager.Companion;
                            Context connectionContext = dependencyContainer.appModule.context;
                            // A connection manager needs three repositories plus the route
                            // repository and the record ranker. As they are constructed in this
                            // file, those reach the network client, the network module and the
                            // database, so asking for it builds most of the service graph.
                            ProfileRepository profileRepository = (ProfileRepository) dependencyContainer.profileRepositoryProvider.get();
                            RemoteConfigClient remoteConfigClient = (RemoteConfigClient) dependencyContainer.remoteConfigClientProvider.get();
                            ApiService apiService = dependencyContainer.provideApiService();
                            TrafficLogDao appFilterDao = ((AppDatabase) dependencyContainer.appDatabaseProvider.get()).appFilterDao();
                            // Same non-null check on the DAO as in the other database-backed
                            // cases.
                            ProvidedValues.checkNotNull(appFilterDao);
                            return new ConnectionManager(
                                    connectionContext,
                                    profileRepository,
                                    remoteConfigClient,
                                    apiService,
                                    appFilterDao,
                                    (ConnectionRepository) dependencyContainer.connectionRepositoryProvider.get(),
                                    (ServerRepository) dependencyContainer.serverRepositoryProvider.get(),
                                    (RouteRepository) dependencyContainer.routeRepositoryProvider.get(),
                                    (RecordRanker) dependencyContainer.recordRankerProvider.get());
                        case 12:
                            UsageDao trafficDao = ((AppDatabase) dependencyContainer.appDatabaseProvider.get()).trafficDao();
                            ProvidedValues.checkNotNull(trafficDao);
                            return new ProfileRepository(
                                    trafficDao,
                                    dependencyContainer.provideApiService()
                            );
                        case 13:
                            // ConnectionRepository pulls in the network client, the network module
                            // and the proxy settings. The module and the settings both need the
                            // token provider, which needs the key-value store and thus the
                            // database.
                            return new ConnectionRepository(
                                    dependencyContainer.provideApiService(),
                                    (RemoteRepository) dependencyContainer.remoteRepositoryProvider.get(),
                                    (RemoteConfigClient) dependencyContainer.remoteConfigClientProvider.get(),
                                    (TokenProvider) dependencyContainer.tokenProviderProvider.get(),
                                    (KeyValueStore) dependencyContainer.keyValueStoreProvider.get(),
                                    (NetworkClient) dependencyContainer.networkClientProvider.get(),
                                    (ProfileRepository) dependencyContainer.profileRepositoryProvider.get(),
                                    (ProxySettings) dependencyContainer.proxySettingsProvider.get(),
                                    (NetworkModule) dependencyContainer.networkModuleProvider.get(),
                                    (RouteRepository) dependencyContainer.routeRepositoryProvider.get());
                        case 14:
                            // The network client differs from the bot API client only in the added
                            // tunnel interceptor and the session authenticator. Both of these come
                            // from the container.
                            TunnelInterceptor tunnelInterceptor = (TunnelInterceptor) dependencyContainer.tunnelInterceptorProvider.get();
                            SessionAuthenticator sessionAuthenticator = (SessionAuthenticator) dependencyContainer.sessionAuthenticatorProvider.get();
                            OkHttpBuilder builder4 = new OkHttpBuilder();
                            builder4.connectTimeout(8L, timeUnit);
                            builder4.readTimeout(8L, timeUnit);
                            builder4.callTimeout = TimeoutFactory.create("timeout", 15L, timeUnit);
                            ArrayList interceptors4 = builder4.interceptors;
                            interceptors4.add(new RetryInterceptor(3));
                            interceptors4.add(requestInterceptor);
                            interceptors4.add(tunnelInterceptor);
                            // The authenticator is set on the builder rather than added to the
                            // interceptor list.
                            builder4.authenticator = sessionAuthenticator;
                            LoggingInterceptor loggingInterceptor4 = new LoggingInterceptor(new Assertions());
                            loggingInterceptor4.level = noneLevel;
                            interceptors4.add(loggingInterceptor4);
                            HttpClientFactory client4 = new HttpClientFactory(builder4);
                            RetrofitBuilder builder5 = new RetrofitBuilder(8);
                            builder5.baseUrl("https://api.vpn-backend.example/");
                            builder5.client = client4;
                            builder5.addConverter(new GsonConverter(new Gson()));
                            return builder5.build().create(NetworkClient.class);
                        case 15:
                            // The tunnel interceptor and the session authenticator both take the
                            // network module. As constructed in this file, the module's own
                            // dependencies never need NetworkClient, so these cases do not depend
                            // on each other in a cycle.
                            return new TunnelInterceptor((NetworkModule) dependencyContainer.networkModuleProvider.get());
                        case 16:
                            return new SessionAuthenticator((NetworkModule) dependencyContainer.networkModuleProvider.get());
                        case 17:
                            Object proxySettingsCompanion = ProxySettings.Companion;
                            // Proxy settings combine the key-value store with the token provider.
                            return new ProxySettings((KeyValueStore) dependencyContainer.keyValueStoreProvider.get(), (TokenProvider) dependencyContainer.tokenProviderProvider.get());
                        case 18:
                            ServerDao sessionDao = ((AppDatabase) dependencyContainer.appDatabaseProvider.get()).sessionDao();
                            ProvidedValues.checkNotNull(sessionDao);
                            // The DAO comes first, followed by the API service, remote config, the
                            // network client and the proxy settings.
                            return new RouteRepository(sessionDao,
                                    dependencyContainer.provideApiService(),
                                    (RemoteConfigClient) dependencyContainer.remoteConfigClientProvider.get(),
                                    (NetworkClient) dependencyContainer.networkClientProvider.get(),
                                    (ProxySettings) dependencyContainer.proxySettingsProvider.get());
                        case 19:
                            return new RecordRanker(
                                    (RemoteConfigClient) dependencyContainer.remoteConfigClientProvider.get()
                            );
                        case 20:
                            return new ExchangeRateRepository(
                                    (ExchangeRateApi) dependencyContainer.exchangeRateApiProvider.get(),
                                    (RemoteConfigClient) dependencyContainer.remoteConfigClientProvider.get()
                            );
                        case 21:
                            // Exchange-rate client: unlike the backend clients it sets no timeouts
                            // and adds no retry or request interceptor, only the logging
                            // interceptor at NONE.
                            OkHttpBuilder builder6 = new OkHttpBuilder();
                            LoggingInterceptor loggingInterceptor6 = new LoggingInterceptor(new Assertions());
                            loggingInterceptor6.level = noneLevel;
                            builder6.interceptors.add(loggingInterceptor6);
                            HttpClientFactory client6 = new HttpClientFactory(builder6);
                            RetrofitBuilder builder7 = new RetrofitBuilder(8);
                            builder7.baseUrl("https://open.er-api.com/");
                            builder7.client = client6;
                            builder7.addConverter(new GsonConverter(new Gson()));
                            return builder7.build().create(ExchangeRateApi.class);
                        case 22:
                            return new PurchaseRepository(
                                    (NetworkClient) dependencyContainer.networkClientProvider.get(),
                                    (NetworkModule) dependencyContainer.networkModuleProvider.get()
                            );
                        case 23:
                            Context bootContext = dependencyContainer.appModule.context;
                            return new BootReceiverHelper(bootContext);
                        case 24:
                            Context githubContext = dependencyContainer.appModule.context;
                            return new GithubRepository(githubContext, (GithubApi) dependencyContainer.githubApiProvider.get());
                        case 25:
                            // GitHub API client: it retries with a count of 4 instead of 3, sets
                            // no explicit timeouts and adds no request interceptor.
                            OkHttpBuilder builder8 = new OkHttpBuilder();
                            ArrayList interceptors8 = builder8.interceptors;
                            interceptors8.add(new RetryInterceptor(4));
                            LoggingInterceptor loggingInterceptor8 = new LoggingInterceptor(new Assertions());
                            loggingInterceptor8.level = noneLevel;
                            interceptors8.add(loggingInterceptor8);
                            HttpClientFactory client8 = new HttpClientFactory(builder8);
                            RetrofitBuilder builder9 = new RetrofitBuilder(8);
                            builder9.baseUrl("https://api.github.com/");
                            builder9.client = client8;
                            builder9.addConverter(new GsonConverter(new Gson()));
                            return builder9.build().create(GithubApi.class);
                        case 26:
                            Context shortcutContext = dependencyContainer.appModule.context;
                            return new ShortcutHelper(shortcutContext);
                        // An index outside 0 to 26 for kind 0 throws an AssertionError, which the
                        // outer catch rethrows unchanged.
                        default:
                            throw new AssertionError(index);
                    }
                // Every kind other than 0 lands here. These bindings assign obj and break to the
                // shared return, while every kind-0 case returns or throws directly.
                default:
                    switch (index) {
                        case 0:

                            // A server sync task needs the connection manager, so its first
                            // creation can build most of the service graph through the container.
                            obj = new ServerSyncTask((ServerRepository) dependencyContainer.serverRepositoryProvider.get(),
                                    (NotificationHelper) dependencyContainer.notificationHelperProvider.get(),
                                    (ConnectionManager) dependencyContainer.connectionManagerProvider.get());
                            break;
                        case 1:

                            obj = new ConnectionTask((ConnectionRepository) dependencyContainer.connectionRepositoryProvider.get(),
                                    (ConnectionManager) dependencyContainer.connectionManagerProvider.get());
                            break;
                        case 2:

                            obj = new TrafficTask((ConnectionRepository) dependencyContainer.connectionRepositoryProvider.get(),
                                    (RouteRepository) dependencyContainer.routeRepositoryProvider.get(),
                                    (RemoteConfigClient) dependencyContainer.remoteConfigClientProvider.get(),
                                    (MainDispatcher) dependencyContainer.mainDispatcherProvider.get());
                            break;
                        case 3:

                            // SessionRepository takes eleven arguments, ten services plus the
                            // application context, more than any other constructor here.
                            obj = new SessionRepository((ConnectionManager) dependencyContainer.connectionManagerProvider.get(),
                                    (RouteRepository) dependencyContainer.routeRepositoryProvider.get(),
                                    (ConnectionRepository) dependencyContainer.connectionRepositoryProvider.get(),
                                    (RemoteConfigClient) dependencyContainer.remoteConfigClientProvider.get(),
                                    (ExchangeRateRepository) dependencyContainer.exchangeRateRepositoryProvider.get(),
                                    (PurchaseRepository) dependencyContainer.purchaseRepositoryProvider.get(),
                                    (ServerRepository) dependencyContainer.serverRepositoryProvider.get(),
                                    (RecordRanker) dependencyContainer.recordRankerProvider.get(),
                                    (MainDispatcher) dependencyContainer.mainDispatcherProvider.get(),
                                    (BootReceiverHelper) dependencyContainer.bootReceiverHelperProvider.get(),
                                    dependencyContainer.appModule.context);
                            break;
                        case 4:

                            obj = new StatusTask((RemoteConfigClient) dependencyContainer.remoteConfigClientProvider.get(),
                                    (NetworkClient) dependencyContainer.networkClientProvider.get());
                            break;
                        case 5:

                            obj = new RouteTask((RouteRepository) dependencyContainer.routeRepositoryProvider.get(),
                                    (ConnectionRepository) dependencyContainer.connectionRepositoryProvider.get(),
                                    (RemoteConfigClient) dependencyContainer.remoteConfigClientProvider.get(),
                                    (RecordRanker) dependencyContainer.recordRankerProvider.get());
                            break;
                        case 6:

                            // The sync worker receives the context and the API service directly
                            // and gets every other dependency from the container's providers.
                            obj = new SyncWorker(dependencyContainer.appModule.context,
                                    (ConnectionRepository) dependencyContainer.connectionRepositoryProvider.get(),
                                    (RouteRepository) dependencyContainer.routeRepositoryProvider.get(),
                                    (ConnectionManager) dependencyContainer.connectionManagerProvider.get(),
                                    (NetworkClient) dependencyContainer.networkClientProvider.get(),
                                    (RemoteConfigClient) dependencyContainer.remoteConfigClientProvider.get(),
                                    dependencyContainer.provideApiService(),
                                    (MainDispatcher) dependencyContainer.mainDispatcherProvider.get(),
                                    (ServerRepository) dependencyContainer.serverRepositoryProvider.get());
                            break;
                        case 7:

                            obj = new ThemeController((ConnectionManager) dependencyContainer.connectionManagerProvider.get());
                            break;
                        case 8:

                            // The DAO from appFilterDao() gets the same non-null check as in the
                            // kind-0 cases before it is passed on.
                            TrafficLogDao appFilterDao = ((AppDatabase) dependencyContainer.appDatabaseProvider.get()).appFilterDao();
                            ProvidedValues.checkNotNull(appFilterDao);
                            obj = new SubscriptionRepository(appFilterDao);
                            break;
                        case 9:

                            // The settings view model combines the GitHub repository, the file
                            // store and the shortcut helper. As constructed in this file, none of
                            // these reaches the database.
                            obj = new SettingsViewModel((GithubRepository) dependencyContainer.githubRepositoryProvider.get(),
                                    (FileStore) dependencyContainer.fileStoreProvider.get(),
                                    (ShortcutHelper) dependencyContainer.shortcutHelperProvider.get());
                            break;
                        default:
                            // An index outside 0 to 9 for the other kinds ends here.
                            throw new AssertionError(index);
                    }
            }
            // Only the non-zero kinds reach this return. obj is definitely assigned, because every
            // other path in that switch assigns it and breaks, or throws.
            return obj;
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword tells the compiler that get() ends
            // here, and the original throwable, not a wrapper, reaches the caller.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does no runtime check and the throwable passes through as it
        // is, even when it is a checked exception.
        throw (T) thrown;
    }
}
