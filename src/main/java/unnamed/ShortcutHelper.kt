package unnamed

import android.content.Context

// The launcher shortcuts; the settings screen fills it.
class ShortcutHelper(val context: Context)
