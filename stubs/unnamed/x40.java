// Stand-in for Compose's ComposerImpl under R8's name x40: one-line aliases of Composer's members.
package unnamed;

public class x40 extends Composer {
    public boolean O(int flags, boolean changed) { return shouldExecute(flags, changed); }
    public Object L() { return rememberedValue(); }
    public void g0(Object value) { updateRememberedValue(value); }
    public e52 l() { return new e52(locals); } // currentCompositionLocalMap
    public void Z() { startReusableNode(); }
    public void k(Object factory) { createNode(factory); }
    public void j0() { useNode(); }
    public void p(boolean isNode) { endReplaceableGroup(isNode); }
    public void R() { skipToGroupEnd(); }
}
