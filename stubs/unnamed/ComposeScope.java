// Stand-in for Compose's Composer under the name ComposeScope (in the composer chain between Composer and UiComposer);
// the files also cast a content lambda's layout scope (ColumnScope, RowScope...) to it, so the composer is passed as that scope.
package unnamed;

public class ComposeScope extends Composer implements LayoutScope, d10 {
    @SuppressWarnings("unchecked")
    public <T> T get(CompositionLocal local) { return (T) consume(local); }
}
