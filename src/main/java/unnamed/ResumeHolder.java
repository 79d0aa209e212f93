/*
 * Value collector that, on any emitted value, writes the value into the shared holder and throws a
 * CollectionAbort carrying itself, so collection stops after one element.
 */
package unnamed;

public final class ResumeHolder implements ValueCollector {
    public final int index;
    public final StateHolder holder;

    public ResumeHolder(StateHolder stateHolder, int i) {
        this.index = i;
        this.holder = stateHolder;
    }

    // Stores the received value and aborts the collection
    @Override
    public final Object emit(Object obj, ContinuationHandle continuation) {
        // Both cases store the value and throw, so index has no effect on the outcome.
        switch (this.index) {
            case 0:
                this.holder.value = obj;
                throw new CollectionAbort(this);
            default:
                this.holder.value = obj;
                throw new CollectionAbort(this);
        }
    }
}
