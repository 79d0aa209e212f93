/*
 * Registers one lazy-list interval covering all of owner.items. invoke receives the list scope,
 * builds key, content-type and content functions over the same list, adds them with the item
 * count, and returns the unit value.
 */
package unnamed;

import java.util.List;

public final class ItemsContentFunction implements KeySelector {
    public final AppFilterState owner;
    public final NotificationHelper layout;
    public final KeySelector content;
    public final ey options;
    public final long startId;
    public final long endId;

    public ItemsContentFunction(AppFilterState owner, NotificationHelper layout, KeySelector content, ey options, long startId, long endId) {
        this.owner = owner;
        this.layout = layout;
        this.content = content;
        this.options = options;
        this.startId = startId;
        this.endId = endId;
    }

    @Override
    public final Object invoke(Object args) {
        ItemListScope scope = (ItemListScope) args;
        scope.getClass();
        AppFilterState owner = this.owner;

        // The list is read once, and the size and all three functions share this reference, so the
        // registered count matches the list at the time of registration.
        List items = owner.items;

        int size = items.size();
        ItemKeyFunction keyFn = new ItemKeyFunction(0, new UserSort(11), items);
        ItemTypeFunction typeFn = new ItemTypeFunction(0, items);
        ItemContentRenderer contentFn = new ItemContentRenderer(items, owner, layout, content, options, startId, endId);

        ComposableBlock wrapped = new ComposableBlock(contentFn, true, 802480018);

        IntervalEntry item = new IntervalEntry(keyFn, typeFn, wrapped, 13);
        // The interval is appended with the current size. If the list is empty, the call still
        // runs with a count of zero.
        scope.intervals.addInterval(size, item);

        return UnitValue.INSTANCE;
    }
}
