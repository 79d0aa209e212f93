/*
 * Normalises a missing creation time to 0, so callers compare plain longs.
 */
package unnamed

/** A stored session. Without a stored time createdAt reads as 0, so such a session counts as expired. */
class SessionInfo(val id: Long, val name: String?, time: Long?) {
    val createdAt: Long = time ?: 0L
}
