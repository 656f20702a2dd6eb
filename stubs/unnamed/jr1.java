// Stand-in for androidx.concurrent's ResolvableFuture (shrunk jr1): completed once, with a value
// (set) or a failure (k = setException).
package unnamed;

import com.google.common.base.Preconditions;

public final class jr1 {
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

    public synchronized boolean k(Throwable failure) {
        if (done) {
            return false;
        }
        this.failure = Preconditions.checkNotNull(failure, "failure");
        done = true;
        return true;
    }
}
