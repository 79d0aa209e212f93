/*
 * Segment of cells stored in one AtomicReferenceArray sized from ku.b, with each cell's element
 * and state kept in adjacent slots. h clears the cell at an index by moving its state with
 * compare-and-set, and it retries while the state is ku.g or ku.f. releaseSlot reports the cell's
 * global index to the channel and then calls i().
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SegmentedCellArray extends bn2 {
    public final iu channel;
    // Each cell uses two slots: the element at 2*i and its state at 2*i+1
    public final AtomicReferenceArray cells;

    public SegmentedCellArray(long j, SegmentedCellArray segmentedCellArray, iu channel, int i) {
        super(j, segmentedCellArray, i);
        this.channel = channel;
        this.cells = new AtomicReferenceArray(g() * 2);
    }

    @Override
    public final int g() {
        return ku.b;
    }

    @Override
    public final void h(int i, f90 context) {
        int segmentSize = ku.b;
        // An index of ku.b or more is folded back into range and sets z; z selects ku.j instead of
        // ku.k and suppresses the channel.I report.
        boolean z = i >= segmentSize;
        if (z) {
            i -= segmentSize;
        }
        this.cells.get(i * 2);
        while (true) {
            Object cell = getCell(i);
            boolean z2 = cell instanceof kj3;
            iu channel = this.channel;
            if (!z2 && !(cell instanceof lj3)) {
                // A state of ku.j or ku.k means the cell only needs its element cleared.
                if (cell != ku.j && cell != ku.k) {
                    // For ku.g or ku.f the loop spins and re-reads the state until it becomes
                    // something else.
                    if (cell == ku.g || cell == ku.f) {
                        continue;
                    }
                    // ku.i, ku.d and ku.l leave the cell as it is; any other state goes to
                    // Preconditions.l.
                    if (cell != ku.i && cell != ku.d && cell != ku.l) {
                        Preconditions.l("unexpected state: ", cell);
                        return;
                    }
                } else {
                    setElement(i, null);
                    if (z) {
                        channel.getClass();
                        return;
                    }
                }
            } else {
                // A kj3 or lj3 state is replaced only if it is still unchanged; when another
                // thread changed it first, the loop re-reads the new state.
                if (!casCell(i, cell, z ? ku.j : ku.k)) {
                    continue;
                }
                setElement(i, null);
                releaseSlot(i, !z);
                if (z) {
                    channel.getClass();
                }
            }
            return;
        }
    }

    public final boolean casCell(int i, Object obj, Object obj2) {
        // Retries compareAndSet while the slot still holds obj, and returns false once another
        // value is seen.
        while (true) {
            AtomicReferenceArray atomicReferenceArray = this.cells;
            if (atomicReferenceArray.compareAndSet((i * 2) + 1, obj, obj2)) {
                return true;
            }
            if (atomicReferenceArray.get((i * 2) + 1) != obj) {
                return false;
            }
        }
    }

    public final Object getCell(int i) {
        return this.cells.get((i * 2) + 1);
    }

    public final void releaseSlot(int i, boolean z) {
        if (z) {
            iu channel = this.channel;
            channel.getClass();
            // The global index is (c * ku.b) + i; example: c = 3 with ku.b = 32 gives 96 + i.
            channel.I((this.c * ku.b) + i);
        }
        i();
    }

    public final void setElement(int i, Object obj) {
        this.cells.set(i * 2, obj);
    }

    public final void setState(int i, Object obj) {
        this.cells.set((i * 2) + 1, obj);
    }
}
