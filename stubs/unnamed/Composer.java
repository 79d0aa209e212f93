// Stand-in for Compose's Composer (ComposerImpl): groups, the slot table, nodes and locals. All composer logic lives here.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class Composer {
    public static final int NODE_KEY = 125;

    public boolean inserting; // the open group is new in this pass
    public long compoundKeyHash;
    public Map<CompositionLocal, Object> locals = new HashMap<>(); // provided values in scope
    public LayoutNode node; // the node that emitted nodes join

    public SlotGroup table = new SlotGroup(0, 0);
    public SlotGroup group; // the open group
    int pass;
    final ArrayList<RememberObserver> remembering = new ArrayList<>();
    final ArrayList<RememberObserver> forgetting = new ArrayList<>();

    // One whole pass: content is invoked as (composer, changed) under the table; nodes go under root.
    public void composeRoot(LayoutNode root, Function2<Object, Object, Object> content) {
        pass++;
        table.open(null, pass, false, root);
        group = table;
        inserting = false;
        node = root;
        locals = new HashMap<>();
        try {
            content.invoke(this, 0);
            if (group != table) throw new IllegalStateException("unbalanced groups at the end of composition");
            close(table);
        } finally {
            group = null;
            dispatch();
        }
    }

    // Forgets everything, as when the composition is disposed.
    public void dispose() {
        forget(table);
        table = new SlotGroup(0, 0);
        dispatch();
    }

    public void startGroup(int key) {
        SlotGroup parent = group;
        int index = parent.nextIndex(key);
        SlotGroup g = parent.inserting ? null : parent.child(key, index);
        boolean fresh = g == null;
        if (fresh) g = new SlotGroup(key, index);
        g.open(parent, pass, fresh, node);
        parent.visited.add(g);
        group = g;
        inserting = fresh;
    }

    public void endGroup() {
        SlotGroup g = group;
        if (g.parent == null) throw new IllegalStateException("endGroup without a group");
        close(g);
        node = g.parentNode;
        group = g.parent;
        inserting = group.inserting;
    }

    // Drops what this pass did not reach: slots after the cursor and children not opened.
    void close(SlotGroup g) {
        if (g.skipping) return;
        for (int i = g.cursor; i < g.slots.size(); i++) if (g.observed.get(i)) forgetting.add((RememberObserver) g.slots.get(i));
        if (g.cursor < g.slots.size()) {
            g.slots.subList(g.cursor, g.slots.size()).clear();
            g.observed.clear(g.cursor, Integer.MAX_VALUE);
        }
        for (SlotGroup c : g.children) if (c.pass != pass) forget(c);
        g.children = g.visited;
    }

    void forget(SlotGroup g) {
        for (int i = 0; i < g.slots.size(); i++) if (g.observed.get(i)) forgetting.add((RememberObserver) g.slots.get(i));
        for (SlotGroup c : g.children) forget(c);
    }

    // Observers hear about the pass once it is over: forgotten ones last-first, then remembered ones in order.
    void dispatch() {
        ArrayList<RememberObserver> gone = new ArrayList<>(forgetting), added = new ArrayList<>(remembering);
        forgetting.clear();
        remembering.clear();
        for (int i = gone.size() - 1; i >= 0; i--) gone.get(i).onForgotten();
        for (RememberObserver o : added) o.onRemembered();
    }

    public void startReplaceableGroup(int key) { startGroup(key); }
    public void endReplaceableGroup(boolean isNode) {
        if (isNode) endNode();
        else endGroup();
    }

    public Composer startRestartGroup(int key) {
        startGroup(key);
        return this;
    }

    // The stand-in recomposes whole content, so there is no restart scope to hand back.
    public ScopeUpdate endRestartGroup() {
        endGroup();
        return null;
    }

    public void skipToGroupEnd() { group.skipping = true; }
    public void startDefaults() {} // defaults are computed in place
    public boolean getDefaultsInvalid() { return false; }
    public void endDefaults() {}
    public boolean shouldExecute(int flags, boolean parametersChanged) { return true; } // the stand-in never skips
    public void startReusableNode() { startGroup(NODE_KEY); }

    public void createNode(Object factory) {
        pushNode((LayoutNode) ((Function0<?>) factory).invoke());
    }

    // Reuses the node this group emitted last pass; its children are emitted afresh.
    public void useNode() {
        LayoutNode n = group.node != null ? group.node : new LayoutNode();
        n.children.clear();
        pushNode(n);
    }

    // Makes n a child of the current node and the current node until the node group ends.
    public void pushNode(LayoutNode n) {
        n.parent = node;
        node.children.add(n);
        group.node = n;
        node = n;
    }

    public void endNode() { endGroup(); }

    public Object rememberedValue() {
        SlotGroup g = group;
        if (g.inserting || g.cursor >= g.slots.size()) {
            g.lastRead = false;
            return ComposerEmpty.EMPTY;
        }
        g.lastRead = true;
        return g.slots.get(g.cursor++);
    }

    public void updateRememberedValue(Object value) { store(value, true); }

    // Replaces the slot just read, or appends one; observe says whether a RememberObserver hears of it.
    void store(Object value, boolean observe) {
        SlotGroup g = group;
        boolean watch = observe && value instanceof RememberObserver;
        if (g.lastRead) {
            int i = g.cursor - 1;
            Object old = g.slots.set(i, value);
            if (old != value) {
                if (g.observed.get(i)) forgetting.add((RememberObserver) old);
                if (watch) remembering.add((RememberObserver) value);
                g.observed.set(i, watch);
            }
        } else {
            g.slots.add(value);
            g.cursor = g.slots.size();
            g.observed.set(g.cursor - 1, watch);
            if (watch) remembering.add((RememberObserver) value);
        }
        g.lastRead = false;
    }

    public boolean changed(Object value) {
        Object old = rememberedValue();
        if (old != ComposerEmpty.EMPTY && Objects.equals(old, value)) return false;
        store(value, false);
        return true;
    }

    public boolean changed(int value) { return changed((Object) value); }
    public boolean changed(long value) { return changed((Object) value); }
    public boolean changed(float value) { return changed((Object) value); }
    public boolean changed(boolean value) { return changed((Object) value); }

    public boolean changedInstance(Object value) {
        Object old = rememberedValue();
        if (old != ComposerEmpty.EMPTY && old == value) return false;
        store(value, false);
        return true;
    }

    public CompositionRef currentCompositionLocalScope() { return new CompositionRef(locals); }

    public Object consume(CompositionLocal local) {
        return locals.containsKey(local) ? locals.get(local) : local.defaultValue();
    }
}
