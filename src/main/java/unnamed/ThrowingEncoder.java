/*
 * Singleton PayloadEncoder whose encode throws, for any value, the exception built by
 * Outlines.unexpectedValue; its static block builds a field descriptor chain with indices 1, 2 and
 * 3.
 */
package unnamed;

public final class ThrowingEncoder implements PayloadEncoder {
    public static final ThrowingEncoder INSTANCE = new ThrowingEncoder();

    static {
        Class<FieldMarker> firstClass = FieldMarker.class;
        Class<FieldMarker> secondClass = FieldMarker.class;
        // Builds the chained field descriptors; the result is not kept
        DescriptorChain.finish(DescriptorChain.attach(FieldMarker.class, DescriptorChain.withIndex(DescriptorChain.attach(secondClass, DescriptorChain.withIndex(DescriptorChain.attach(firstClass, new IndexedMarker(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw Outlines.unexpectedValue(value);
    }
}
