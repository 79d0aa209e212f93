// Stand-in for Compose's ComposableLambdaImpl: a composable lambda invoked inside a group of its key.
package unnamed;

import java.util.function.Supplier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public class ComposableBlock implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>,
        Function4<Object, Object, Object, Object, Object> {
    public final Object block;
    public final boolean tracked;
    public final int key;

    public ComposableBlock(Object block, boolean tracked, int key) {
        this.block = block;
        this.tracked = tracked;
        this.key = key;
    }

    Object run(Object composer, Supplier<Object> call) {
        Composer c = (Composer) composer;
        c.startRestartGroup(key);
        Object result = call.get();
        c.endRestartGroup();
        return result;
    }

    @Override // (composer, changed)
    public Object invoke(Object composer, Object changed) {
        // The changed value is passed on exactly as given, while Compose's lambda adds its own
        // bits for whether the lambda itself changed.
        return run(composer, () -> ((Function2) block).invoke(composer, changed));
    }

    @Override // (scope, composer, changed)
    public Object invoke(Object scope, Object composer, Object changed) {
        return run(composer, () -> ((Function3) block).invoke(scope, composer, changed));
    }

    @Override // (scope, item, composer, changed), as lazy list items are called
    public Object invoke(Object scope, Object item, Object composer, Object changed) {
        return run(composer, () -> ((Function4) block).invoke(scope, item, composer, changed));
    }
}
