/*
 * Picks a progress layout or the revoke label from loading alone, drawing either through the
 * Composer passed as the second argument.
 */
package unnamed

import com.dordebex.app.R

// The revoke button's content: a spinner while the device is being signed out, else its label.
class RevokeButtonContent(kind: Int, private val loading: Boolean) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, c: Any?, changed: Any?) =
        if (loading) Components.layout(c as Composer, null) else Components.text(c as Composer, StringResources.stringResource(R.string.devices_revoke, c), null)
}
