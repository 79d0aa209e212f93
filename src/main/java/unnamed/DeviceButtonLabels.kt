package unnamed

import com.dordebex.app.R

// The devices sheet's button labels.
object DeviceButtonLabels {
    @JvmField val addLabel = label(R.string.devices_add)
    @JvmField val removeAllLabel = label(R.string.devices_remove_all)
    @JvmField val deviceLabel = label(R.string.devices_refresh)
}
