// Stand-in for Compose's stringResource: strings through LocalContext (get, load, b and format, c are the files' names).
package unnamed;

import android.content.Context;

public final class StringResources {
    public static String stringResource(int id, Composer composer) {
        return ((Context) composer.consume(Locals.CONTEXT)).getString(id);
    }

    public static String stringResource(int id, Object[] args, Composer composer) {
        return ((Context) composer.consume(Locals.CONTEXT)).getString(id, args);
    }

    public static String get(int id, Composer composer) { return stringResource(id, composer); }
    public static String load(int id, Composer composer) { return stringResource(id, composer); }
    public static String b(int id, Composer composer) { return stringResource(id, composer); }
    public static String format(int id, Object[] args, Composer composer) { return stringResource(id, args, composer); }
    public static String c(int id, Object[] args, Composer composer) { return stringResource(id, args, composer); }
}
