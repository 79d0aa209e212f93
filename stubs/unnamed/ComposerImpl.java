// Stand-in for Compose's ComposerImpl: the leaf of the composer names, the one instance a host creates.
package unnamed;

public class ComposerImpl extends Composer {
}
