/*
 * Holds one process-wide map whose keys are weakly referenced and whose every access is
 * synchronized.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakMapRegistry {
    public static final Map weakCache = Collections.synchronizedMap(new WeakHashMap());
}
