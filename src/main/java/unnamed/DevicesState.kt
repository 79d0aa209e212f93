package unnamed

import com.dordebex.app.data.remote.dto.LinkedDeviceDto

// The linked-devices sheet: the devices, which one is this device, the limit (0 = unlimited), the one being
// revoked and the last error.
data class DevicesState(
    @JvmField val devices: List<LinkedDeviceDto> = emptyList(),
    @JvmField val currentDeviceId: String? = null,
    @JvmField val deviceLimit: Int = 0,
    @JvmField val loading: Boolean = false,
    @JvmField val disconnectingId: String? = null,
    @JvmField val error: String? = null,
)
