/*
 * A click handler that passes its captured device to the shared action.
 */
package unnamed

// A device row's revoke: the row's action with its device.
class RevokeDeviceAction(kind: Int, private val action: KeySelector, private val device: Any?) : ClickAction() {
    override fun invoke() = action(device)
}
