// Stand-in for androidx.concurrent's CallbackToFutureAdapter.SafeFuture: the future a completer
// completes; delegate holds the result.
package unnamed;

public final class SafeFuture {
    public final ResolvableFuture delegate = new ResolvableFuture();

    public SafeFuture(Completer completer) {
    }
}
