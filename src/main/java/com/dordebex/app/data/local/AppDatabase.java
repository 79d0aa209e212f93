package com.dordebex.app.data.local;

import unnamed.RoomDatabaseImpl;
import unnamed.DispatcherHolder2;
import unnamed.ServerDao;
import unnamed.AppScope;
import unnamed.SubscriptionDao;
import unnamed.ProfileDao;

/**
 * Accessor names differ from the DAO types they return. Keep each pairing when renaming.
 */
public abstract class AppDatabase extends RoomDatabaseImpl {
	public abstract AppScope serverDao();

	public abstract ProfileDao trafficDao();

	public abstract DispatcherHolder2 sessionDao();

	public abstract ServerDao usageDao();

	public abstract SubscriptionDao appFilterDao();
}
