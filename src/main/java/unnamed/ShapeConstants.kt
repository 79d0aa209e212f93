/*
 * Builds the signed-out card's two button labels from string resources, each resolved in the
 * composer that draws it.
 */
package unnamed

import com.dordebex.app.R

// The signed-out account card's button labels.
object ShapeConstants {
    @JvmField val FILLED_LABEL = label(R.string.sign_in_telegram)
    @JvmField val OUTLINED_LABEL = label(R.string.sign_in_code)
}

// A button's label: its text.
fun label(id: Int): (Any?, Any?, Any?) -> Any? = { _, c, _ -> Components.text(c as Composer, StringResources.stringResource(id, c), null) }
