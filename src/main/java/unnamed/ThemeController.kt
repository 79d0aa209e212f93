package unnamed

import androidx.lifecycle.ViewModel

// A ViewModel over the connection: the DI table provides it with its dependencies.
class ThemeController(val connectionManager: ConnectionManager) : ViewModel()
