// Stand-in for an R8 outline class (also named Outlines and ComposeUtils): g is Outlines.unexpectedValue.
package unnamed;

public final class c92 {
    public static RuntimeException g(Object value) { return Outlines.unexpectedValue(value); }
}
