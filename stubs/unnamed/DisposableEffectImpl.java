// Stand-in for Compose's DisposableEffectImpl: runs the effect when remembered, its onDispose when forgotten.
package unnamed;

import kotlin.jvm.functions.Function1;

public class DisposableEffectImpl implements RememberObserver {
    public final Function1 effect;
    public Object result;

    public DisposableEffectImpl(Function1 effect) { this.effect = effect; }

    @Override
    public void onRemembered() { result = effect.invoke(DisposableEffectScope.INSTANCE); }

    @Override
    public void onForgotten() {
        if (result instanceof DisposableResult) ((DisposableResult) result).dispose();
        result = null;
    }
}
