/*
 * Concrete database that builds each DAO lazily on first use and describes its schema to the base
 * class. Each LazyProvider wraps a DaoLoader whose index, 0 to 4, selects which DAO it builds. The
 * invalidation tracker watches five tables, the migration hooks return empty collections, and
 * getDaoTypes registers the five DAO classes.
 */
package com.dordebex.app.data.local;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.AutoMigrationSpec;
import unnamed.LazyProvider;
import unnamed.TableInvalidationTracker;
import unnamed.SupportDatabase;
import unnamed.ClassRefs;
import unnamed.EmptyEntries;
import unnamed.DaoLoader;
import unnamed.AppDatabaseOpenCallback;
import unnamed.ServerDao;
import unnamed.AppFilterDao;
import unnamed.SessionDao;
import unnamed.TrafficLogDao;
import unnamed.UsageDao;

public final class AppDatabase_Impl extends AppDatabase {
	public final LazyProvider _serverDao;

	public final LazyProvider _trafficDao;

	public final LazyProvider _sessionDao;

	public final LazyProvider _appFilterDao;

	public final LazyProvider _usageDao;

	/**
	 * Each accessor reads the provider with the same field name. For example, serverDao() returns
	 * the value from _serverDao, whose loader has index 0. appFilterDao() reads index 3 and
	 * usageDao() reads index 4.
	 */
	public AppDatabase_Impl() {
		this._serverDao = new LazyProvider(new DaoLoader(this, 0));
		this._trafficDao = new LazyProvider(new DaoLoader(this, 1));
		this._sessionDao = new LazyProvider(new DaoLoader(this, 2));
		this._appFilterDao = new LazyProvider(new DaoLoader(this, 3));
		this._usageDao = new LazyProvider(new DaoLoader(this, 4));
	}

	@Override
	public final TableInvalidationTracker createInvalidationTracker() {
		LinkedHashMap var3 = new LinkedHashMap();
		LinkedHashMap var2 = new LinkedHashMap();
		// Tracks five table names, with both maps left empty.
		return new TableInvalidationTracker(this, var3, var2, new String[] { "session", "usage", "servers", "traffic_log", "app_filter" });
	}

	@Override
	public final SupportDatabase createOpenHelper() {
		return new AppDatabaseOpenCallback(this);
	}

	@Override
	public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
		List var2 = new ArrayList();
		return  var2;
	}

	@Override
	public final Set getRequiredAutoMigrationSpecs() {
		Set var2 = new LinkedHashSet();
		return var2;
	}

	@Override
	public final LinkedHashMap getDaoTypes() {
		// LinkedHashMap keeps registration order, and each DAO class maps to the shared
		// EmptyEntries instance.
		LinkedHashMap var2 = new LinkedHashMap();
		AutoMigrationSpec var3 = ClassRefs.of(SessionDao.class);
		EmptyEntries emptyList = EmptyEntries.INSTANCE;
		var2.put(var3, emptyList);
		var2.put(ClassRefs.of(UsageDao.class), emptyList);
		var2.put(ClassRefs.of(ServerDao.class), emptyList);
		var2.put(ClassRefs.of(TrafficLogDao.class), emptyList);
		var2.put(ClassRefs.of(AppFilterDao.class), emptyList);
		return var2;
	}

	@Override
	public final SessionDao serverDao() {
		// The first call creates the DAO through its loader; later calls return the value held by
		// the LazyProvider.
		return (SessionDao) this._serverDao.getValue();
	}

	@Override
	public final UsageDao trafficDao() {
		return (UsageDao) this._trafficDao.getValue();
	}

	@Override
	public final ServerDao sessionDao() {
		return (ServerDao) this._sessionDao.getValue();
	}

	@Override
	public final AppFilterDao usageDao() {
		return (AppFilterDao) this._usageDao.getValue();
	}

	@Override
	public final TrafficLogDao appFilterDao() {
		return (TrafficLogDao) this._appFilterDao.getValue();
	}
}
