package unnamed

import androidx.lifecycle.ViewModel

// A connection ViewModel; its screen's issue fills it.
class ConnectionTask(
    val connectionRepository: ConnectionRepository,
    val connectionManager: ConnectionManager,
) : ViewModel()
