/*
 * Applies one requested connection state to the ConnectionManager while holding its mutex, so
 * transitions don't interleave. A request tagged with a session other than the manager's current
 * one is ignored, and each target state is accepted only from certain current states. Entering
 * ConnectedState resets the timing and traffic counters, writes the connect timestamp, loads the
 * usage baseline and starts fresh background jobs. StoppedState and ErrorResult tear the link
 * down. An error that arrives while connected records the current server, and the connector is
 * asked to connect to it only after the lock is released.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class LinkStatsCollector(
    private val manager: ConnectionManager,
    private val sessionId: Int,
    private val state: ConnectionState
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Server to hand to the connector once the lock is released
        var pending: ServerProfile? = null
        manager.mutex.withLock {
            // -1 applies the transition regardless of the current session
            if (sessionId != -1 && sessionId != manager.sessionId) {
                return
            }
            val mutableFlow = manager.connectionState
            val activeToken = manager.activeSessionToken
            val currentState = mutableFlow.value
            when (state) {
                is ConnectedState -> {
                    // ConnectedState is applied only when the current state is ConnectingState;
                    // otherwise the request is dropped.
                    if (currentState !is ConnectingState) {
                        return
                    }
                    mutableFlow.value = state
                    // The timing fields are cleared before the jobs below start, so the new jobs
                    // begin from zero elapsed time and zero bytes.
                    manager.connectTime = System.currentTimeMillis()
                    manager.pausedTime = 0L
                    manager.elapsedFlow.value = 0L
                    manager.paused = false
                    manager.pauseStart = 0L
                    manager.bytesFlow.value = 0L
                    TrafficCounters.reset("uplink")
                    TrafficCounters.reset("downlink")
                    val statsRepo = manager.statsRepository
                    val now = manager.connectTime
                    DatabaseRunner.execute(TimestampBlock(5, now), statsRepo.dao.database, false, true)
                    // The baseline is read after the timestamp write above has been queued.
                    manager.baseUsage = manager.statsRepository.loadUsage().total
                    val jobScope = manager.coroutineScope
                    val server = manager.currentServer.value
                    if (server != null) {
                        jobScope.launch(block = ServerSyncTask(4, null, server, manager))
                    }
                    // The old stats job is cancelled before it is replaced, so the manager keeps
                    // one stats job, tied to the session id and counter read at launch.
                    manager.statsJob?.cancel()
                    val currentSession = manager.sessionId
                    val counter = manager.sessionCounter.get()
                    manager.statsJob = jobScope.launch(block = StatsTask(manager, currentSession, counter, null))
                    manager.monitorJob?.cancel()
                    val monitoredSession = manager.sessionId
                    manager.monitorJob = jobScope.launch(block = MonitorTask(monitoredSession, null, manager))
                }
                is StoppedState -> {
                    // A second stop, or a stop after an error, changes nothing.
                    if (currentState is StoppedState || currentState is ErrorResult) {
                        return
                    }
                    manager.stopMonitoring()
                    activeToken.set(-1)
                    mutableFlow.value = state
                    manager.notifyStateChanged()
                    manager.stopTunnel()
                    manager.releaseResources()
                    manager.bytesFlow.value = 0L
                }
                is ErrorResult -> {
                    if (currentState is StoppedState) {
                        return
                    }
                    // The reconnect target is recorded only when the link fails from
                    // ConnectedState; a failure while connecting just tears down.
                    if (currentState is ConnectedState) {
                        pending = manager.currentServer.value
                    }
                    manager.stopMonitoring()
                    activeToken.set(-1)
                    mutableFlow.value = state
                    manager.notifyStateChanged()
                    manager.stopTunnel()
                    manager.releaseResources()
                    manager.bytesFlow.value = 0L
                }
                is ConnectingState -> {
                    // A connecting request made while in Connected or Error is ignored.
                    if (currentState is StoppedState || currentState is ConnectingState) {
                        mutableFlow.value = state
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        val server = pending
        // This runs after the mutex is released, so connect is not called while the lock is held.
        if (server != null) {
            val connector = manager.connector
            connector.connect(server, ConnectorCallback(16, connector))
        }
    }
}
