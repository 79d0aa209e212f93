package unnamed

import com.dordebex.app.data.remote.dto.LinkedDeviceDto

// One linked device: a card holding its row, which revokes through onAction.
object DeviceRow {
    @JvmStatic
    fun render(device: LinkedDeviceDto, isCurrent: Boolean, isLoading: Boolean, onAction: DeviceInfo, c: Composer, changed: Int) =
        Components.layout(c, null, LinkedDeviceItem(device, isCurrent, object : KeySelector { override fun invoke(p: Any?) = onAction(p) }, isLoading))
}
