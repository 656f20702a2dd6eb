// Stand-in for androidx.concurrent's ResolvableFuture (shrunk jr1): completed once, with a value
// (set) or a failure (k = setException).
package unnamed;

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
        this.failure = yv.n(failure, "failure");
        done = true;
        return true;
    }
}
