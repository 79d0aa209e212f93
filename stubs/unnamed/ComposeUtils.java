// Stand-in for an R8 outline class (also named Outlines and c92): unsupported is Outlines.unexpectedValue; the others are the Compose outlines' aliases.
package unnamed;

public final class ComposeUtils {
    public static RuntimeException unsupported(Object value) { return Outlines.unexpectedValue(value); }
    public static String stringResource(Composer c, int key, int id, Composer c2, boolean isNode) { return ResourcesKt.groupString(c, key, id); }
    public static UiModifier spacerThenFillWidth(Modifier m, float height, Composer c, Modifier next, float fraction) { return Outlines.spacerThenFillWidth(m, height, c, next, fraction); }
    public static void updateHash(int hash, Composer c, tc setter, Composer c2, NodeInitializer init) { yy3.g(c, setter, hash); }
    public static StringBuilder builder(String a, String b, String c) { return new StringBuilder(a).append(b).append(c); }
}
