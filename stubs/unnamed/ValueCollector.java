// Stand-in for kotlinx.coroutines.flow.FlowCollector as the fragments declare it (emit takes a ContinuationHandle),
// so a ValueCollector collects real flows.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface ValueCollector extends FlowCollector<Object> {
    Object emit(Object value, ContinuationHandle continuation);

    @Override
    default Object emit(Object value, Continuation<? super Unit> continuation) {
        return emit(value, new ContinuationHandle((Continuation) continuation));
    }
}
