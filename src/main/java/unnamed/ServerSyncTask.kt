package unnamed

import androidx.lifecycle.ViewModel

// The app-filter screen's ViewModel; its screen's issue fills it.
class ServerSyncTask(
    val serverRepository: ServerRepository,
    val notificationHelper: NotificationHelper,
    val connectionManager: ConnectionManager,
) : ViewModel()
