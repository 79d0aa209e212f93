package unnamed

import androidx.lifecycle.ViewModel

// A status ViewModel; its screen's issue fills it.
class StatusTask(val config: RemoteConfigClient, val client: NetworkClient) : ViewModel()
