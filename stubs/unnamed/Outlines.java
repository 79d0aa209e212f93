// Stand-in for an R8 outline class: the exception an encoder throws for a value it cannot encode.
package unnamed;

public final class Outlines {
    // R8 outline: Spacer(m.height(height)), then the next modifier (fillMaxWidth) for the caller's node.
    public static UiModifier spacerThenFillWidth(Modifier m, float height, Composer c, Modifier next, float fraction) {
        // height and fraction are ignored here, where Spacer(m.height(height)) and
        // fillMaxWidth(fraction) would use them.
        Components.layout(c, m);
        return FoundationModifiersKt.chain(next);
    }
    public static void applyCompositeHash(int hash, Composer c, tc setter, Composer c2, NodeInitializer init) { yy3.g(c, setter, hash); }

    public static RuntimeException unexpectedValue(Object value) {
        return new IllegalArgumentException("Cannot encode " + value);
    }
}
