// Stand-in for an R8 outline class: the exception an encoder throws for a value it cannot encode.
package unnamed;

public final class Outlines {
    public static RuntimeException unexpectedValue(Object value) {
        return new IllegalArgumentException("Cannot encode " + value);
    }
}
