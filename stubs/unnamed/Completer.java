// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer: tag, the future it
// completes and the cancellation future.
package unnamed;

/**
 * Unlike the androidx Completer, this stub has no finalizer, so a dropped, unset completer never
 * fails its future.
 */
public final class Completer {
    public Object tag;
    public SafeFuture future;
    public ResolvableFuture cancellationFuture;

    public boolean set(Object value) {
        boolean done = future != null && future.delegate.set(value);
        finish(done);
        return done;
    }

    public boolean setException(Throwable error) {
        boolean done = future != null && future.delegate.setException(error);
        finish(done);
        return done;
    }

    void finish(boolean done) {
        if (done) {
            tag = null;
            future = null;
            if (cancellationFuture != null) {
                cancellationFuture.set(null);
            }
        }
    }
}
