// Stand-in for androidx.concurrent's ResolvableFuture: completed once, with a value (set) or a
// failure (setException).
package unnamed;

import com.google.common.base.Preconditions;

/**
 * It only records the outcome; unlike androidx's ResolvableFuture it has no get, cancel or
 * listeners.
 */
public final class ResolvableFuture {
    Object value;
    Throwable failure;
    boolean done;

    public synchronized boolean set(Object value) {
        if (done) {
            return false;
        }
        this.value = value;
        done = true;
        return true;
    }

    public synchronized boolean setException(Throwable failure) {
        if (done) {
            return false;
        }
        this.failure = Preconditions.checkNotNull(failure, "failure");
        done = true;
        return true;
    }
}
