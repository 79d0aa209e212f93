// Stand-in for Compose's stringResource: strings through LocalContext.
package unnamed;

import android.content.Context;

public final class StringResources {
    public static String stringResource(int id, Composer composer) {
        return ((Context) composer.consume(Locals.CONTEXT)).getString(id);
    }

    public static String stringResource(int id, Object[] args, Composer composer) {
        return ((Context) composer.consume(Locals.CONTEXT)).getString(id, args);
    }
}
