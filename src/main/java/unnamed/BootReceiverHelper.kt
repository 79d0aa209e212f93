package unnamed

import android.content.Context

// Connect-on-boot; the main screen's settings fill it.
class BootReceiverHelper(val context: Context)
