/*
 * Packs the layer size 300 by 200 as two float bit patterns in one Long, width high and height
 * low. FractionLambda then runs on a LayerScope for a given sheet offset, and the test reads the
 * scale and pivot it sets.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

// The sheet stretches only while dragged above its expanded anchor (0 here); the content gets the inverse.
class FractionLambdaTest {
    private val size = (300f.toRawBits().toLong() shl 32) or 200f.toRawBits().toLong()

    private fun scaleY(offset: Float, mode: Int) =
        LayerScope(size).also { FractionLambda(PanelState(AnchoredState(offset, DraggableAnchors(0f, 500f))), mode).invoke(it) }

    @Test fun overshootStretchesTheSheetAndShrinksItsContent() {
        val sheet = scaleY(-40f, 0)
        // An offset of -40 above the anchor at 0 gives (200 + 40) / 200 = 1.2, pivoted at the top
        // centre.
        assertEquals(1.2f, sheet.scaleY, 1e-6f)
        assertEquals(Pivots.pack(0.5f, 0f), sheet.transformOrigin)
        assertEquals(1 / 1.2f, scaleY(-40f, 1).scaleY, 1e-6f)
        // At 100, below the anchor, there is no stretch.
        assertEquals(1f, scaleY(100f, 0).scaleY, 0f)
    }
}
