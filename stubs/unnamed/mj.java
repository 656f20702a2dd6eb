// Stand-in for androidx.concurrent's CallbackToFutureAdapter.SafeFuture (shrunk mj): the future a
// completer completes; i = the delegate that holds the result.
package unnamed;

import java.lang.ref.WeakReference;

public final class mj {
    public final WeakReference<kj> completerReference;
    public final jr1 i = new jr1();

    public mj(kj completer) {
        this.completerReference = new WeakReference<>(completer);
    }
}
