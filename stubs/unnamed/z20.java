// Stand-in for Compose's ComposableLambdaImpl under R8's name z20, invoked as g(composer, changed).
package unnamed;

public class z20 extends ComposableBlock implements cx0 {
    public z20(Object block, int key) { super(block, true, key); }

    @Override
    public Object g(Object composer, Object changed) { return invoke(composer, changed); }
}
