package unnamed

// The traffic/usage repository; its DAO (TrafficDao) joins with the database, so the parameter is untyped until then.
class ProfileRepository(dao: Any?)
