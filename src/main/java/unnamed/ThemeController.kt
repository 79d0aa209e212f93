package unnamed

import androidx.lifecycle.ViewModel

// A ViewModel over the connection; its screen's issue fills it.
class ThemeController(val connectionManager: ConnectionManager) : ViewModel()
