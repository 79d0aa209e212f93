package unnamed

// The plan's quota as the purchase sheet shows it (null: unknown; zero or less: unlimited).
data class TrafficQuota(@JvmField val trafficBytes: Long?, @JvmField val deviceLimit: Int?)

// Bytes used of the plan's limit, for the traffic meter (a limit of zero or less hides it).
data class TrafficQuotaState(@JvmField val limit: Long, @JvmField val used: Long)
