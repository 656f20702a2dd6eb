/*
 * Holds playback settings and collaborators. The constructor keeps the application context rather
 * than the given one, and sets a 15000 millisecond timeout, fresh selection constraints and the
 * default load policy; fallbackHelper starts null and both flags false.
 */
package unnamed;

import android.content.Context;

public final class PlaybackHelper {
    public final Context appContext;
    public final PlaybackEventListener eventListener;
    public long timeoutMillis;
    public final SelectionConstraints constraints;
    public LoadPolicy policy;
    public FallbackHelper fallbackHelper;
    public boolean isConnected;
    public boolean isPrepared;

    public PlaybackHelper(Context appContext, PlaybackEventListener eventListener) {
        this.appContext = appContext.getApplicationContext();
        this.eventListener = eventListener;
        this.timeoutMillis = 15000L;
        this.constraints = new SelectionConstraints();
        this.policy = LoadPolicy.DEFAULT;
    }
}
