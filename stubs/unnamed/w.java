// Stand-in for kotlinx.coroutines.AbstractCoroutine under R8's name, over the real one: P is handleJobException,
// i the coroutine's context (its Job included), as kotlinx's launch hands it to the exception handler.
package unnamed;

import kotlinx.coroutines.AbstractCoroutine;

public abstract class w extends AbstractCoroutine<Object> {
    public final f90 i;

    public w(f90 context, boolean active) {
        super(context, true, active);
        i = new ContextRef(getContext());
    }

    public boolean P(Throwable exception) { return false; }

    @Override
    protected boolean handleJobException(Throwable exception) { return P(exception); }
}
