/*
 * Keeps one observer in a shared list according to lifecycle events: it is added on ON_START, or
 * on any event when addImmediately is set, and removed on ON_STOP.
 */
package unnamed;

import java.util.List;

public final class LifecycleAttachObserver implements LifecycleEventListener {
    public final boolean addImmediately;
    public final List observers;
    public final TrackedObserver observer;

    public LifecycleAttachObserver(TrackedObserver observer, List observers, boolean addImmediately) {
        this.addImmediately = addImmediately;
        this.observers = observers;
        this.observer = observer;
    }

    @Override
    public final void onStateChanged(LifecycleSource owner, LifecycleEvent event) {
        boolean addImmediately = this.addImmediately;
        List observers = this.observers;
        TrackedObserver observer = this.observer;

        // Each add is guarded by contains, so the observer appears in the list at most once.
        if (addImmediately && !observers.contains(observer)) {
            observers.add(observer);
        }

        if (event == LifecycleEvent.ON_START && !observers.contains(observer)) {
            observers.add(observer);
        }

        // Removal comes after both adds. With addImmediately set, an ON_STOP event first adds the
        // observer and then removes it, so it stays absent until the next event adds it back.
        if (event == LifecycleEvent.ON_STOP) {
            observers.remove(observer);
        }
    }
}
