package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// The tasks LinkStatsCollector launches when a session becomes connected, under the names it gives them.

// The per-session usage and limit checker.
fun StatsTask(manager: ConnectionManager, session: Int, requestId: Int, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { suspendCoroutineUninterceptedOrReturn<Any?> { UsageLimitChecker(manager, session, requestId, completion).invoke(this, it) } }

// The health monitor.
fun MonitorTask(session: Int, completion: Continuation<*>?, manager: ConnectionManager): suspend CoroutineScope.() -> Unit =
    { DelayedRefresher(session, manager).invoke(this) }

// The connected server is remembered as the auto selection.
fun ServerSyncTask(kind: Int, completion: Continuation<*>?, server: Candidate, manager: ConnectionManager): suspend CoroutineScope.() -> Unit =
    { manager.onServerReachable(server) }

// The session's start time goes to the usage row.
fun TimestampBlock(kind: Int, millis: Long): (DbConnection) -> Unit = { it.exec("UPDATE `usage` SET lastConnectedAt = ?", millis) }

// The reconnect after an error reports through the tunnel's states; its result needs nothing more.
fun ConnectorCallback(kind: Int, connector: ConnectionManager): (Boolean) -> Unit = {}

// One tick of the session's accounting: the core's traffic since the last tick goes to the usage row, and per
// second to the speed flows.
fun UsageTick(manager: ConnectionManager, seconds: Long, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val up = CoreManager.controller?.stat("uplink", true) ?: 0L
    val down = CoreManager.controller?.stat("downlink", true) ?: 0L
    manager.uplinkFlow.value = up / seconds
    manager.bytesFlow.value = down / seconds
    manager.settings.addUsage(up + down, seconds)
}
