// Stand-in for Compose's CompositionLocalProvider.
package unnamed;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class CompositionLocals {
    public static final int PROVIDER_KEY = -1013893435;

    // Composes content as (composer, 0) with keys[i] giving values[i]; the old values come back after.
    public static void provide(Composer composer, CompositionLocal[] keys, Object[] values, Function2 content) {
        composer.startGroup(PROVIDER_KEY);
        Map<CompositionLocal, Object> outer = composer.locals;
        HashMap<CompositionLocal, Object> inner = new HashMap<>(outer);
        for (int i = 0; i < keys.length; i++) inner.put(keys[i], values[i]);
        composer.locals = inner;
        try {
            content.invoke(composer, 0);
        } finally {
            composer.locals = outer;
        }
        composer.endGroup();
    }
}
