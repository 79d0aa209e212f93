/*
 * A w subclass whose P hands every Throwable to t71.a along with field i and always returns true.
 */
package unnamed;

public class ExceptionHandlingScope extends w {
    public ExceptionHandlingScope(f90 context, boolean z) {
        super(context, z);
    }

    @Override
    public final boolean P(Throwable th) {
        t71.a(this.i, th);
        return true;
    }
}
