// Stand-in for media3's ExoPlayer.Builder: builds the ExoPlayer once. The
// player uses the looper of the building thread (the main looper when there is none).
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.common.base.Preconditions;

public final class PlayerBuilder {
    final Context context;
    TrackSelector trackSelector;
    DefaultRenderersFactory renderersFactory;
    boolean buildCalled;

    public PlayerBuilder(Context context) {
        this.context = context;
    }

    public PlayerBuilder setTrackSelector(TrackSelector trackSelector) {
        Preconditions.checkState(!buildCalled);
        this.trackSelector = trackSelector;
        return this;
    }

    public PlayerBuilder setRenderersFactory(DefaultRenderersFactory renderersFactory) {
        Preconditions.checkState(!buildCalled);
        this.renderersFactory = renderersFactory;
        return this;
    }

    public ExoPlayer build() {
        Preconditions.checkState(!buildCalled);
        buildCalled = true;
        // The looper is picked here at build time, unlike the media3 Builder, which picks the
        // current or main looper when the builder is constructed.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        return new ExoPlayer(context,
                trackSelector != null ? trackSelector : new TrackSelector(context),
                renderersFactory != null ? renderersFactory : new DefaultRenderersFactory(context),
                looper);
    }
}
