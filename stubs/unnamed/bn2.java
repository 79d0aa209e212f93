// Stand-in for kotlinx.coroutines.internal.Segment under R8's name, over the real one: g is numberOfSlots,
// h onCancellation, i onSlotCleaned, c the id.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.Segment;

public abstract class bn2 extends Segment<bn2> {
    public final long c;

    public bn2(long id, bn2 prev, int pointers) {
        super(id, prev, pointers);
        c = id;
    }

    public abstract int g();

    public abstract void h(int index, f90 context);

    public final void i() { onSlotCleaned(); }

    @Override
    public int getNumberOfSlots() { return g(); }

    @Override
    public void onCancellation(int index, Throwable cause, CoroutineContext context) { h(index, new ContextRef(context)); }
}
