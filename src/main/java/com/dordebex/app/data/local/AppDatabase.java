/*
 * Declares the Room-style database type with five abstract accessors, each returning one DAO type
 * that the generated subclass supplies.
 */
package com.dordebex.app.data.local;

import unnamed.RoomDatabaseImpl;
import unnamed.ServerDao;
import unnamed.AppFilterDao;
import unnamed.SessionDao;
import unnamed.TrafficLogDao;
import unnamed.UsageDao;

public abstract class AppDatabase extends RoomDatabaseImpl {
	public abstract SessionDao serverDao();

	public abstract UsageDao trafficDao();

	public abstract ServerDao sessionDao();

	public abstract AppFilterDao usageDao();

	public abstract TrafficLogDao appFilterDao();
}
