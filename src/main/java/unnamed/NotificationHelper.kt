package unnamed

import android.content.Context

// The app's notifications (the connection status and its channel); its screens and the VPN service fill it.
class NotificationHelper(val context: Context)
