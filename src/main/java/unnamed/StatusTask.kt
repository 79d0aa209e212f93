package unnamed

import androidx.lifecycle.ViewModel

// A status ViewModel: the DI table provides it with its dependencies.
class StatusTask(val config: RemoteConfigClient, val client: NetworkClient) : ViewModel()
