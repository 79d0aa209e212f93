// Stand-in for Compose's ComposerImpl: the leaf of the composer names, the one instance a host creates.
// Chain: Composer <- x40 <- ComposeScope <- ComposerImpl.
package unnamed;

public class ComposerImpl extends ComposeScope {
    public boolean changedBoolean(boolean value) { return changed(value); }
    public boolean changedInt(int value) { return changed(value); }
    public boolean changedObject(Object value) { return changed(value); }
}
