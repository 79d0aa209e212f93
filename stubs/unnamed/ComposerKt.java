// Stand-in for Compose's ComposerKt: the Empty marker under another name.
package unnamed;

public final class ComposerKt {
    public static final ComposerEmpty EMPTY = ComposerEmpty.EMPTY;
}
