// Stand-in for Compose's DisposableEffectScope: the receiver of a DisposableEffect block.
package unnamed;

import kotlin.jvm.functions.Function0;

public class DisposableEffectScope {
    public static final DisposableEffectScope INSTANCE = new DisposableEffectScope();

    public DisposableResult onDispose(Function0 onDispose) { return onDispose::invoke; }
}
