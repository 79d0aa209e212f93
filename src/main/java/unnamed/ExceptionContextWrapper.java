/*
 * Pairs an ExecutionContext with a Throwable. All four context operations forward to the delegate
 * unchanged, so the wrapper answers every lookup exactly as the delegate does.
 */
package unnamed;

public final class ExceptionContextWrapper implements ExecutionContext {
    public final ExecutionContext delegate;
    public final Throwable failure;

    public ExceptionContextWrapper(ExecutionContext delegate, Throwable failure) {
        this.delegate = delegate;
        this.failure = failure;
    }

    /**
     * plus and minusKey return the delegate's results directly, so a context derived from this
     * wrapper no longer carries the stored failure.
     */
    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        ExecutionContext delegate = this.delegate;
        return delegate.minusKey(key);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext ctx) {
        ExecutionContext delegate = this.delegate;
        return delegate.plus(ctx);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        ExecutionContext delegate = this.delegate;
        return delegate.get(key);
    }

    @Override
    public final Object fold(FoldOperation operation, Object initial) {
        ExecutionContext delegate = this.delegate;
        return delegate.fold(operation, initial);
    }
}
