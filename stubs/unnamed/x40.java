// Stand-in for Compose's ComposerImpl under R8's name x40: one-line aliases of Composer's members.
package unnamed;

public class x40 extends Composer {
    public long T; // compoundKeyHash: the stand-in keeps no key hash, so both stay 0
    public x40 X(int key) { startRestartGroup(key); return this; }
    public sd2 r() { endRestartGroup(); return null; } // no restart scope: the host recomposes whole content
    public void W(int key) { startReplaceableGroup(key); }
    public boolean f(Object value) { return changed(value); }
    public boolean g(boolean value) { return changed(value); }
    public boolean h(Object value) { return changedInstance(value); }
    public boolean d(int value) { return changed(value); }
    public boolean e(long value) { return changed(value); }
    public boolean c(float value) { return changed(value); }
    public Object j(CompositionLocal local) { return consume(local); }
    public void T() {} // startDefaults: defaults are computed in place
    public boolean y() { return false; } // defaultsInvalid
    public void q() {} // endDefaults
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
