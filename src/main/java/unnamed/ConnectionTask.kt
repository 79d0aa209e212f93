package unnamed

import androidx.lifecycle.ViewModel

// A connection ViewModel: the DI table provides it with its dependencies.
class ConnectionTask(
    val connectionRepository: ConnectionRepository,
    val connectionManager: ConnectionManager,
) : ViewModel()
