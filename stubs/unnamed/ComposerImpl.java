// Stand-in for Compose's ComposerImpl: the leaf of the composer names, the one instance a host creates.
// Chain: Composer <- ComposeScope <- UiComposer <- ComposerImpl.
package unnamed;

public class ComposerImpl extends UiComposer {
    public void end(boolean isNode) { endReplaceableGroup(isNode); }
    public LocalValueMap currentCompositionLocalMap() { return new LocalValueMap(locals); }
    public Object current(CompositionLocal local) { return consume(local); }
    public boolean changedBoolean(boolean value) { return changed(value); }
    public boolean changedInt(int value) { return changed(value); }
    public boolean changedObject(Object value) { return changed(value); }
}
