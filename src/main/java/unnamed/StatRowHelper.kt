/*
 * Draws the account screen's label-and-value row and its TV-pairing block.
 */
package unnamed

import com.dordebex.app.R

// The account screen's rows: a label with its value, and the phone's TV pairing (the code and its confirmation).
object StatRowHelper {
    @JvmStatic
    fun infoRow(label: String, value: String, valueColor: Long, c: Composer, changed: Int, defaults: Int) =
        Components.layout(c, null, { cc: Any?, _: Any? -> Components.text(cc as Composer, label, null); Components.text(cc, value, null) })

    @JvmStatic
    fun devicesSection(code: String, devices: DevicesState, onCodeChange: ValueCallback, onConfirm: ClickAction, c: Composer, changed: Int) {
        // The limit counts only when it is non-zero. With a limit of 3 and 3 devices, confirm is
        // disabled and the limit note shows.
        val full = devices.deviceLimit != 0 && devices.devices.size >= devices.deviceLimit
        Components.text(c, StringResources.stringResource(R.string.pair_tv_title, c), null)
        Components.node(c, code.ifEmpty { StringResources.stringResource(R.string.pair_tv_hint, c) }, null)
        // The clear button appears only while a code is entered, and resets it to empty.
        if (code.isNotEmpty()) Components.button(c, { onCodeChange("") }, null, true, null, "✕")
        Components.button(c, onConfirm, null, code.isNotBlank() && !full, null, StringResources.stringResource(R.string.pair_tv_confirm, c))
        if (full) Components.text(c, StringResources.stringResource(R.string.devices_limit_reached, c), null)
    }
}
