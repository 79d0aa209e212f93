// Stand-in for an R8 outline class (also named Outlines and c92): unsupported is Outlines.unexpectedValue.
package unnamed;

public final class ComposeUtils {
    public static RuntimeException unsupported(Object value) { return Outlines.unexpectedValue(value); }
}
