// Stand-in for Compose's Modifier: an immutable chain of elements (EMPTY is Modifier.Companion).
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Modifier {
    public static final Modifier EMPTY = new Modifier();

    public final List<Modifier> elements;

    // An empty modifier; an alias of the Companion may subclass this.
    public Modifier() { elements = Collections.emptyList(); }

    // For element subclasses: an element is a chain of itself.
    protected Modifier(boolean element) { elements = Collections.singletonList(this); }

    Modifier(List<Modifier> elements) { this.elements = elements; }

    public Modifier then(Modifier other) {
        if (other == null || other.elements.isEmpty()) return this;
        if (elements.isEmpty()) return other;
        ArrayList<Modifier> all = new ArrayList<>(elements);
        all.addAll(other.elements);
        return new Modifier(Collections.unmodifiableList(all));
    }

    // The first element of the given type, or null.
    public <T> T find(Class<T> type) {
        for (Modifier m : elements) if (type.isInstance(m)) return type.cast(m);
        return null;
    }
}
