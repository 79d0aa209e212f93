// Stand-in for Compose's LaunchedEffectImpl: runs a suspend block while it stays in the composition.
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public class LaunchedEffectImpl implements RememberObserver {
    public final Function2 block;
    public CoroutineScope scope;

    public LaunchedEffectImpl(Function2 block) { this.block = block; }

    @Override
    public void onRemembered() {
        // A second onRemembered leaves the earlier run going, unlike Compose, which cancels it
        // first.
        scope = Effects.mainScope();
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    @Override
    public void onForgotten() {
        if (scope != null) CoroutineScopeKt.cancel(scope, null);
        scope = null;
    }
}
