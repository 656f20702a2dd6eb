// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer (shrunk kj): a = tag,
// b = the future it completes, c = the cancellation future.
package unnamed;

public final class kj {
    public Object a;
    public mj b;
    public jr1 c;

    public boolean set(Object value) {
        boolean done = b != null && b.i.set(value);
        finish(done);
        return done;
    }

    public boolean setException(Throwable error) {
        boolean done = b != null && b.i.k(error);
        finish(done);
        return done;
    }

    void finish(boolean done) {
        if (done) {
            a = null;
            b = null;
            if (c != null) {
                c.set(null);
            }
        }
    }
}
