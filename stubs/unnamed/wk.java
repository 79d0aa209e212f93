// Stand-in for kotlin.collections.ArraysKt under R8's name: hands on to the real one.
package unnamed;

import kotlin.collections.ArraysKt;

public final class wk {
    public static int q(long[] array) { return ArraysKt.getLastIndex(array); }
}
