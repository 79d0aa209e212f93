// Stand-in for Compose's CompositionLocal (compositionLocalOf): a key with a default value.
package unnamed;

import kotlin.jvm.functions.Function0;

public class CompositionLocal {
    public Object defaultValue; // a Function0 is a factory, called once on first need
    boolean resolved;

    public CompositionLocal(Object defaultValue) { this.defaultValue = defaultValue; }

    public Object defaultValue() {
        if (!resolved && defaultValue instanceof Function0) defaultValue = ((Function0<?>) defaultValue).invoke();
        resolved = true;
        return defaultValue;
    }
}
