// Stand-in for the resolver lambda of media3-cast's MediaRouteButtonFactory.setUpMediaRouteButton
// (shrunk o41): a(completer) = attachCompleter. Once the Cast context exists it sets the button up
// (pb kind 29) and completes; a failed Cast initialisation completes it with that failure.
package unnamed;

import android.content.Context;

public final class o41 {
    public final pb buttonSetup;
    public final CastContextHolder cast;

    /** context and kind are not needed to set the button up here. */
    public o41(pb buttonSetup, CastContextHolder cast, Context context, int kind) {
        this.buttonSetup = buttonSetup;
        this.cast = cast;
    }

    public Object a(kj completer) {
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
