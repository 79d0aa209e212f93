// Stand-in for kotlin.jvm.internal.Intrinsics under R8's name: hands on to the real one.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class u71 {
    public static boolean c(Object a, Object b) { return Intrinsics.areEqual(a, b); }
}
