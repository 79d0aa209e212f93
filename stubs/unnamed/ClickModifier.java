// Stand-in for Compose's clickable modifier element.
package unnamed;

import kotlin.jvm.functions.Function0;

public class ClickModifier extends Modifier {
    public final Function0 onClick;
    public final boolean enabled;

    public ClickModifier(Function0 onClick, boolean enabled) {
        super(true);
        this.onClick = onClick;
        this.enabled = enabled;
    }
}
