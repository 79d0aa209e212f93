/*
 * Checks that NodeInvalidation builds a node's kind as a bit mask from the interfaces its class
 * implements, ORs in the masks of nodes reached through delegation, and refuses to auto-invalidate
 * a node that was never attached.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class NodeInvalidationTest {
    private class Measured : dq1(), cc1, ey0
    private class Aware : dq1(), rb1

    @Test fun kindsComeFromTheNodeAndItsDelegates() {
        val measured = Measured()
        assertEquals(3 or 256, NodeInvalidation.calculateNodeKind(measured))
        assertEquals(3 or 256, NodeInvalidation.calculateNodeKind(Measured())) // cached per class
        assertEquals(1 or 128 or 4194304, NodeInvalidation.calculateNodeKind(Aware()))
        val delegating = we0().apply { u = 16; v = measured.apply { l = Aware() } }
        // The expected mask joins three parts: the delegating node's own 16, measured's 3 or 256,
        // and the bits of the Aware node set on measured.
        assertEquals(16 or 3 or 256 or 128 or 4194304, NodeInvalidation.calculateChildKindMask(delegating))
    }

    @Test fun onlyAttachedNodesAutoInvalidate() {
        assertThrows(IllegalStateException::class.java) { NodeInvalidation.autoInvalidateNode(Measured()) }
    }
}
