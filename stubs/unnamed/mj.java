// Stand-in for androidx.concurrent's CallbackToFutureAdapter.SafeFuture (shrunk mj): the future a
// completer completes; i = the delegate that holds the result.
package unnamed;

public final class mj {
    public final jr1 i = new jr1();

    public mj(kj completer) {
    }
}
