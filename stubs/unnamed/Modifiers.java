// Stand-in for Compose's Modifier factories (Modifier.clickable).
package unnamed;

import kotlin.jvm.functions.Function0;

public final class Modifiers {
    public static Modifier clickable(Modifier modifier, boolean enabled, Function0 onClick) {
        return (modifier == null ? Modifier.EMPTY : modifier).then(new ClickModifier(onClick, enabled));
    }
}
