/*
 * Sets single cells of a SegmentedCellArray by hand, calls its h with the shared context, and
 * checks the value each cell then holds and whether its element is gone from cells. The waiter is
 * an empty kj3 lambda, so any call made on it has no effect. A state the code does not know must
 * fail with a message naming it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.internal.Segment;

import org.junit.Test;

public class SegmentedCellArrayTest {
    final kj3 waiter = (Segment<?> segment, int index) -> {};
    final ContextRef context = new ContextRef(JobKt.Job(null));

    @Test
    public void cancelledWaitersAreMarkedInterruptedAndTheirElementsDropped() {
        SegmentedCellArray segment = new SegmentedCellArray(1, null, new iu(0), 0);
        segment.setElement(3, "receive");
        segment.setState(3, waiter);
        segment.h(3, context);
        assertSame(ku.k, segment.getCell(3));
        // Elements sit at twice the cell index in cells, so cell 3's is at 6, cell 4's at 8 and
        // cell 5's at 10.
        assertNull(segment.cells.get(6));

        segment.setElement(4, "send");
        segment.setState(4, waiter);
        segment.h(ku.b + 4, context); // a sender's index
        assertSame(ku.j, segment.getCell(4));
        assertNull(segment.cells.get(8));

        segment.setElement(5, "kept");
        segment.setState(5, ku.d); // buffered: nothing to cancel
        segment.h(5, context);
        assertEquals("kept", segment.cells.get(10));
    }

    @Test
    public void unknownCellStateFails() {
        SegmentedCellArray segment = new SegmentedCellArray(0, null, new iu(0), 0);
        segment.setState(0, "odd");
        assertEquals("unexpected state: odd", assertThrows(IllegalStateException.class, () -> segment.h(0, context)).getMessage());
    }
}
