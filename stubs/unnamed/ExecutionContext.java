// Stand-in for kotlin.coroutines.CoroutineContext as the flow fragments declare it (fold takes the operation
// first); the real interface's members hand on to these, so every ExecutionContext is a real context too.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public interface ExecutionContext extends f90 {
    ExecutionContext minusKey(ContextKey key);

    ExecutionContext plus(ExecutionContext context);

    ContextElement get(ContextKey key);

    Object fold(FoldOperation operation, Object initial);

    @Override
    default CoroutineContext minusKey(Key<?> key) { return minusKey(new ContextKey(key)); }

    @Override
    default CoroutineContext plus(CoroutineContext context) {
        return plus(context instanceof ExecutionContext e ? e : new ContextRef(context));
    }

    @Override
    @SuppressWarnings("unchecked")
    default <E extends Element> E get(Key<E> key) {
        ContextElement e = get(new ContextKey(key));
        return e == null ? null : (E) e.element;
    }

    @Override
    @SuppressWarnings("unchecked")
    default <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return (R) fold((acc, e) -> operation.invoke((R) acc, e.element), initial);
    }
}
