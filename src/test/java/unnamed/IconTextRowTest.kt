/*
 * Composes IconTextRow into a ComposeHostView with a label block that emits one clickable node,
 * then checks the node tree, its text dump and a click.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The chip content emits its row node, the label row inside it, and the label's own nodes inside that.
@RunWith(RobolectricTestRunner::class)
class IconTextRowTest {
    @Test fun labelSitsInTheChipRow() {
        var clicks = 0
        val label = ComposableBlock({ c: Any?, _: Any? ->
            ComposeNodes.emit(c as Composer, LayoutNode("Monthly", Modifiers.clickable(null, true) { clicks++; Unit }), null)
            Unit
        }, true, 1)
        val host = ComposeHostView(RuntimeEnvironment.getApplication())
        // Both icons are null, so the row emits only the label.
        host.setContent(ComposableBlock(IconTextRow(32f, null, 0L, label, 0L), true, 2))

        assertSame(host.root.children.single(), host.findByText("Monthly").parent.parent) // no icon nodes: both are hidden
        assertEquals("Monthly [click]\n", host.dump())
        // click finds the node by its text and runs its clickable handler.
        assertTrue(host.click("Monthly"))
        assertEquals(1, clicks)
    }
}
