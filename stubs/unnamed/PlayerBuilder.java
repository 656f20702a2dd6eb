// Stand-in for media3's ExoPlayer.Builder (shrunk ga0): builds the AudioController once. The
// player uses the looper of the building thread (the main looper when there is none).
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class PlayerBuilder {
    final Context context;
    TrackSelector trackSelector;
    MediaSourceFactory renderersFactory;
    boolean buildCalled;

    public PlayerBuilder(Context context) {
        this.context = context;
    }

    public PlayerBuilder setTrackSelector(TrackSelector trackSelector) {
        yv.r(!buildCalled);
        this.trackSelector = trackSelector;
        return this;
    }

    public PlayerBuilder setRenderersFactory(MediaSourceFactory renderersFactory) {
        yv.r(!buildCalled);
        this.renderersFactory = renderersFactory;
        return this;
    }

    public AudioController build() {
        yv.r(!buildCalled);
        buildCalled = true;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        return new AudioController(context,
                trackSelector != null ? trackSelector : new TrackSelector(context),
                renderersFactory != null ? renderersFactory : new MediaSourceFactory(context),
                looper);
    }
}
