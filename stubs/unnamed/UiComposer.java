// Stand-in for Compose's Composer under the name UiComposer (in the composer chain between ComposeScope and ComposerImpl).
package unnamed;

public class UiComposer extends ComposeScope {
    public boolean shouldRender(int flags, boolean changed) { return shouldExecute(flags, changed); }
    public void startNode() { startReusableNode(); }
    public void reuseNode() { useNode(); }
    public LocalsMap currentLocals() { return new LocalsMap(locals); }
    public void endGroup(boolean isNode) { endReplaceableGroup(isNode); }
    public void skipRemaining() { skipToGroupEnd(); }
}
