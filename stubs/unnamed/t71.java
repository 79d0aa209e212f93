// Stand-in for kotlinx.coroutines' handleCoroutineException under R8's name: hands on to the real one.
package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class t71 {
    public static void a(f90 context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
