// Stand-in for the resolver lambda of media3-cast's MediaRouteButtonFactory.setUpMediaRouteButton
// (its attachCompleter). Once the Cast context exists it sets the button up (CastCallback kind 29)
// and completes; a failed Cast initialisation completes it with that failure.
package unnamed;

import android.content.Context;

public final class RouteButtonResolver {
    public final CastCallback buttonSetup;
    public final CastContextHolder cast;

    /** context and kind are not needed to set the button up here. */
    public RouteButtonResolver(CastCallback buttonSetup, CastContextHolder cast, Context context, int kind) {
        this.buttonSetup = buttonSetup;
        this.cast = cast;
    }

    public Object attachCompleter(Completer completer) {
        if (cast.castContext != null) {
            buttonSetup.accept(cast.castContext);
            completer.set(null);
        } else if (cast.castInitError != null) {
            completer.setException(cast.castInitError);
        } else {
            completer.setException(new IllegalStateException("Cast is not initialized."));
        }
        return "MediaRouteButtonFactory.setUpMediaRouteButton";
    }
}
