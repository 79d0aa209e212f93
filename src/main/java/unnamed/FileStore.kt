package unnamed

import android.content.Context

// The app's files (downloaded updates); the settings screen's update fills it.
class FileStore(val context: Context)
