// Stand-in for kotlinx.coroutines' internal systemProp: hands on to the real one (range-checked, throws on bad values).
package unnamed;

import kotlinx.coroutines.internal.SystemPropsKt;

public final class PropertyReader {
    public static long readBounded(String name, long defaultValue, long min, long max) {
        return SystemPropsKt.systemProp(name, defaultValue, min, max);
    }
}
