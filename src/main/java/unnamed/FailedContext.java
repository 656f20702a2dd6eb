/*
 * Wraps another CoroutineContext and forwards fold, plus, get and minusKey to it unchanged, so it
 * behaves like the delegate while also carrying a Throwable in cause.
 */
package unnamed;

public final class FailedContext implements CoroutineContext {
    public final Throwable cause;
    public final CoroutineContext delegate;

    public FailedContext(CoroutineContext delegate, Throwable cause) {
        this.delegate = delegate;
        this.cause = cause;
    }

    @Override // unnamed.CoroutineContext
    public final Object fold(Object obj, NodeFactory nodeFactory) {
        return this.delegate.fold(obj, nodeFactory);
    }

    @Override // unnamed.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // The result is the delegate's sum, so neither this wrapper nor its cause is kept in it.
        return this.delegate.plus(coroutineContext);
    }

    @Override // unnamed.CoroutineContext
    public final Element get(Key key) {
        return this.delegate.get(key);
    }

    @Override // unnamed.CoroutineContext
    public final CoroutineContext minusKey(Key key) {
        return this.delegate.minusKey(key);
    }
}
