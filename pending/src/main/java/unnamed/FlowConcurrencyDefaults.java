package unnamed;

public abstract class FlowConcurrencyDefaults {
    public static final int DEFAULT_CONCURRENCY;

    static {
        // DEFAULT_CONCURRENCY stays 0 whatever the property holds.
        DEFAULT_CONCURRENCY = 0;
        // The property is read and validated, but its value is not stored
        PropertyReader.readBounded("kotlinx.coroutines.flow.defaultConcurrency", 16L, 1L, 0x7FFFFFFFL);
    }
}
