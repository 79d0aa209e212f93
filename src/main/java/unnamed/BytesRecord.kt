package unnamed

// The traffic statistics screen's counters; all zero while there is no snapshot.
data class BytesRecord(val bytesSent: Long = 0, val bytesReceived: Long = 0, val packetsSent: Long = 0, val packetsReceived: Long = 0)
