// Stand-in for Compose's ComposeNode/Layout: emits a node and composes its content under it.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposeNodes {
    // Emits node into the current node; content (may be null) is invoked as (composer, 0) with node current.
    public static LayoutNode emit(Composer composer, LayoutNode node, Function2 content) {
        composer.startReusableNode();
        // Pushes the given node on every pass; Compose creates its node only when inserting and
        // reuses it on later passes.
        composer.pushNode(node);
        if (content != null) content.invoke(composer, 0);
        composer.endNode();
        return node;
    }
}
