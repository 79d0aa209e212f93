package unnamed

// The plan's usage as the connection counts it: bytes used so far.
data class UsageRecord(val total: Long = 0L)
