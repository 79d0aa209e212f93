// Stand-in for Compose's LayoutNode: a node of the in-memory UI tree, with text and modifier; no drawing or measuring.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class LayoutNode {
    public String text;
    public String tag; // Modifier.testTag: names a part of the screen in the dump
    public Modifier modifier = Modifier.EMPTY;
    public final List<LayoutNode> children = new ArrayList<>();
    public LayoutNode parent;
    public kotlin.jvm.functions.Function1<Object, Object> input; // a text field's onValueChange

    public LayoutNode() {}

    public LayoutNode(String text, Modifier modifier) {
        this.text = text;
        if (modifier != null) this.modifier = modifier;
    }

    public ClickModifier click() { return modifier == null ? null : modifier.find(ClickModifier.class); }

    // The click handler a tap on this node reaches: its own, else the nearest ancestor's.
    public ClickModifier nearestClick() {
        for (LayoutNode n = this; n != null; n = n.parent) if (n.click() != null) return n.click();
        return null;
    }

    // Depth-first, first match: exact text, or containing it; tappable: only where a tap reaches an enabled click.
    public LayoutNode find(String wanted, boolean exact, boolean tappable) {
        if (text != null && (exact ? text.equals(wanted) : text.contains(wanted))
                && (!tappable || nearestClick() != null && nearestClick().enabled)) return this;
        for (LayoutNode c : children) {
            LayoutNode found = c.find(wanted, exact, tappable);
            if (found != null) return found;
        }
        return null;
    }

    // Depth-first, the text field with this label.
    public LayoutNode field(String label) {
        if (input != null && text.startsWith(label + ": ")) return this;
        for (LayoutNode c : children) {
            LayoutNode found = c.field(label);
            if (found != null) return found;
        }
        return null;
    }

    // One line per node with text, a click or a tag, indented under the nearest such ancestor.
    public void dump(StringBuilder out, int depth) {
        ClickModifier click = click();
        boolean shown = text != null || click != null || tag != null;
        if (shown) {
            for (int i = 0; i < depth; i++) out.append("  ");
            if (tag != null) out.append('#').append(tag).append(text != null || click != null ? " " : "");
            if (text != null) out.append(text);
            if (click != null) out.append(text != null ? " " : "").append(click.enabled ? "[click]" : "[click, disabled]");
            out.append('\n');
        }
        for (LayoutNode c : children) c.dump(out, shown ? depth + 1 : depth);
    }
}
