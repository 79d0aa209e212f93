// Stand-in for Compose's platform locals: LocalContext, LocalConfiguration, LocalViewModelStoreOwner.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class Locals {
    public static final CompositionLocal CONTEXT = required("LocalContext");
    public static final CompositionLocal CONFIGURATION = required("LocalConfiguration");
    public static final CompositionLocal VIEW_MODEL_STORE_OWNER = required("LocalViewModelStoreOwner");

    // The host provides these at the root; outside one there is no sensible default.
    static CompositionLocal required(String name) {
        return new CompositionLocal((Function0<Object>) () -> {
            throw new IllegalStateException("CompositionLocal " + name + " not present");
        });
    }
}
