/*
 * Holds a default level of zero and two static AtomicBoolean flags, both starting false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FeatureFlags {
    public static final int DEFAULT_LEVEL = 0;
    public static final AtomicBoolean initialized = new AtomicBoolean();
    public static final AtomicBoolean pending = new AtomicBoolean();
}
