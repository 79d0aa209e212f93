package unnamed

// The tunnel's traffic counters at one moment.
data class StatsSnapshot(val bytesSent: Long, val bytesReceived: Long, val packetsSent: Long, val packetsReceived: Long)
