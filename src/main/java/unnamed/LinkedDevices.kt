package unnamed

import com.dordebex.app.data.remote.dto.LinkedDeviceDto

// A linked device's kind, from the platform it reports; a computer's generated host name (all lower case, like
// "desktop-4f2a9c") says nothing, so the row shows the model or platform instead.
object LinkedDevices {
    @JvmField val fallbackNamePattern = NamePattern("[a-z0-9]+([-_.][a-z0-9]+)*")

    @JvmStatic
    fun typeOf(device: LinkedDeviceDto): DeviceType {
        val platform = device.platform.orEmpty().lowercase()
        return when {
            "tv" in platform -> DeviceType.Tv
            platform.startsWith("android") || platform.startsWith("ios") -> DeviceType.Phone
            listOf("windows", "mac", "linux").any(platform::startsWith) -> DeviceType.Desktop
            else -> DeviceType.Other
        }
    }
}
