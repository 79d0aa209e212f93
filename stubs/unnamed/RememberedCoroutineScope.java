// Stand-in for Compose's CompositionScopedCoroutineScopeCanceller (rememberCoroutineScope): a main-looper scope cancelled when forgotten.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public class RememberedCoroutineScope implements CoroutineScopeRef, RememberObserver {
    public final CoroutineScope scope = Effects.mainScope();

    @Override
    public CoroutineContext getCoroutineContext() { return scope.getCoroutineContext(); }

    @Override
    public void onRemembered() {}

    /**
     * Compose also cancels on abandonment, which this stub never sees.
     */
    @Override
    public void onForgotten() { CoroutineScopeKt.cancel(scope, null); }
}
