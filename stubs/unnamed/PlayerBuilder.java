// Stand-in for media3's ExoPlayer.Builder (shrunk ga0): builds the AudioController once. The
// player uses the looper of the building thread (the main looper when there is none).
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.common.base.Preconditions;

public final class PlayerBuilder {
    final Context context;
    TrackSelector trackSelector;
    MediaSourceFactory renderersFactory;
    boolean buildCalled;

    public PlayerBuilder(Context context) {
        this.context = context;
    }

    public PlayerBuilder setTrackSelector(TrackSelector trackSelector) {
        Preconditions.checkState(!buildCalled);
        this.trackSelector = trackSelector;
        return this;
    }

    public PlayerBuilder setRenderersFactory(MediaSourceFactory renderersFactory) {
        Preconditions.checkState(!buildCalled);
        this.renderersFactory = renderersFactory;
        return this;
    }

    public AudioController build() {
        Preconditions.checkState(!buildCalled);
        buildCalled = true;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        return new AudioController(context,
                trackSelector != null ? trackSelector : new TrackSelector(context),
                renderersFactory != null ? renderersFactory : new MediaSourceFactory(context),
                looper);
    }
}
