// Stand-in for Compose's SnapshotMutableState (mutableStateOf): hosts that read it recompose when it changes.
package unnamed;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

public class SnapshotState implements ws1 {
    private volatile Object value;
    final Set<ComposeHostView> readers = Collections.newSetFromMap(new WeakHashMap<>());

    public SnapshotState(Object value) { this.value = value; }

    public static MutableState mutableStateOf(Object value) { return new SnapshotState(value); }

    @Override
    public Object getValue() {
        ComposeHostView host = ComposeHostView.composing;
        // Only reads made while a host is composing are recorded. Compose also tracks state reads
        // made during layout and draw, and invalidates those phases when the state changes.
        if (host != null) synchronized (readers) { readers.add(host); }
        return value;
    }

    @Override
    public void setValue(Object newValue) {
        if (Objects.equals(value, newValue)) return;
        value = newValue;
        ComposeHostView[] hosts;
        synchronized (readers) { hosts = readers.toArray(new ComposeHostView[0]); }
        for (ComposeHostView host : hosts) host.scheduleRecompose();
    }
}
