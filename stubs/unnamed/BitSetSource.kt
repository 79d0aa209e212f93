// Stands in for Compose runtime's SnapshotIdSet: ids below the base, and two 64-bit words of ids from the base up.
package unnamed

class BitSetSource(val upperBits: Long, val lowerBits: Long, val base: Long, val extraValues: LongArray?)
