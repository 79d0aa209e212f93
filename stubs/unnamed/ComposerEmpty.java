// Stand-in for Compose's Composer.Companion.Empty: what rememberedValue() returns for a slot not yet stored.
package unnamed;

public final class ComposerEmpty extends EmptyMarker {
    public static final ComposerEmpty EMPTY = new ComposerEmpty();

    private ComposerEmpty() {}
}
