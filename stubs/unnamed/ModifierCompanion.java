// Stand-in for Compose's Modifier.Companion: the empty modifier that chains start from.
package unnamed;

public final class ModifierCompanion extends Modifier {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();
}
