package unnamed;

public abstract class FlowConcurrencyDefaults {
    public static final int DEFAULT_CONCURRENCY;

    static {
        // DEFAULT_CONCURRENCY is the property's value, validated, or 16 when it is unset.
        DEFAULT_CONCURRENCY = (int) PropertyReader.readBounded("kotlinx.coroutines.flow.defaultConcurrency", 16L, 1L, 0x7FFFFFFFL);
    }
}
