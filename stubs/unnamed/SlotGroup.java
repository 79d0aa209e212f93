// Stand-in for a group of Compose's SlotTable: its remembered slots and child groups, kept between passes.
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;

public final class SlotGroup {
    public final int key;
    public final int index; // occurrence of key among the parent's children
    public final ArrayList<Object> slots = new ArrayList<>();
    public final BitSet observed = new BitSet(); // slots stored by updateRememberedValue that hold a RememberObserver
    public ArrayList<SlotGroup> children = new ArrayList<>();
    public LayoutNode node; // for a node group, the node it emitted

    // Per-pass state: a group is open at most once in a pass.
    SlotGroup parent;
    int pass;
    int cursor;
    boolean inserting, lastRead, skipping;
    ArrayList<SlotGroup> visited;
    LayoutNode parentNode;

    public SlotGroup(int key, int index) {
        this.key = key;
        this.index = index;
    }

    void open(SlotGroup parent, int pass, boolean inserting, LayoutNode parentNode) {
        this.parent = parent;
        this.pass = pass;
        this.inserting = inserting;
        this.parentNode = parentNode;
        cursor = 0;
        lastRead = skipping = false;
        visited = new ArrayList<>();
    }

    // The next occurrence of key among the children opened so far in this pass.
    int nextIndex(int key) {
        int n = 0;
        for (SlotGroup g : visited) if (g.key == key) n++;
        return n;
    }

    SlotGroup child(int key, int index) {
        for (SlotGroup g : children) if (g.key == key && g.index == index) return g;
        return null;
    }
}
