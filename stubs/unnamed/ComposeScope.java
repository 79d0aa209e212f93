// Stand-in for Compose's Composer under the name ComposeScope (in the composer chain between x40 and ComposerImpl).
package unnamed;

public class ComposeScope extends x40 {
    @SuppressWarnings("unchecked")
    public <T> T get(CompositionLocal local) { return (T) consume(local); }
}
