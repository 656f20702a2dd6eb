// Stand-in for the R8-merged media3-cast lambda class pb, in the two kinds VideoPlayerActivity
// builds: kind 1 (captures a Context) is the Cast initializer, getting the shared Cast context;
// kind 29 (captures the MediaRouteButton) sets the button up for a Cast context, as
// CastButtonFactory.setUpMediaRouteButton does: it gives it the context's route selector.
package unnamed;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

public final class pb implements Callable<pk>, Consumer<pk> {
    public final int kind;
    public final Object captured;

    public pb(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public pk call() {
        if (kind != 1) {
            throw new IllegalStateException("pb kind " + kind + " is not a Cast initializer");
        }
        return pk.getSharedInstance((Context) captured);
    }

    @Override
    public void accept(pk castContext) {
        if (kind != 29) {
            throw new IllegalStateException("pb kind " + kind + " does not set up a route button");
        }
        ((MediaRouteButton) captured).setRouteSelector(castContext.getMergedSelector());
    }
}
