// Stand-in for an R8-merged media3-cast lambda class, in the two kinds VideoPlayerActivity builds:
// kind 1 (captures a Context) is the Cast initializer, getting the shared Cast context; kind 29
// (captures the MediaRouteButton) sets the button up for a Cast context, as
// CastButtonFactory.setUpMediaRouteButton does: it gives it the context's route selector.
package unnamed;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

public final class CastCallback implements Callable<CastContext>, Consumer<CastContext> {
    public final int kind;
    public final Object captured;

    public CastCallback(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public CastContext call() {
        if (kind != 1) {
            throw new IllegalStateException("CastCallback kind " + kind + " is not a Cast initializer");
        }
        return CastContext.getSharedInstance((Context) captured);
    }

    @Override
    public void accept(CastContext castContext) {
        if (kind != 29) {
            throw new IllegalStateException("CastCallback kind " + kind + " does not set up a route button");
        }
        ((MediaRouteButton) captured).setRouteSelector(castContext.getMergedSelector());
    }
}
