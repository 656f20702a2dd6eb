/*
 * Turns player state changes into a buffering on/off signal and applies it to the loading views of
 * the host activity. The static showLoading is also called by PlayerListener, and it picks the
 * activity type with instanceof rather than by kind.
 */
package unnamed;

import android.view.View;

import com.norletro.uvxplayerpro.UrlPlayerActivity;
import com.norletro.uvxplayerpro.VideoPlayerActivity;

/**
 * Shows the loading spinner and text while the player buffers and hides them otherwise. Kinds 0 to
 * 3 belong to UrlPlayerActivity (one per way its player is built), kind 4 to VideoPlayerActivity.
 */
public final class PlaybackListener implements PlayerEventListener {
    public final Object activity;
    public final int kind;

    public PlaybackListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Any state other than buffering, such as ready, idle or ended, hides the views.
        showLoading(activity, playbackState == Player.STATE_BUFFERING);
    }

    /** The spinner and its text of either player, visible while buffering. */
    static void showLoading(Object activity, boolean buffering) {
        int visibility = buffering ? View.VISIBLE : View.GONE;
        // Anything that is not a UrlPlayerActivity is cast to VideoPlayerActivity, so the object
        // passed must be one of the two.
        if (activity instanceof UrlPlayerActivity) {
            UrlPlayerActivity urlPlayerActivity = (UrlPlayerActivity) activity;
            // Only the URL player keeps a buffering flag; the local player just toggles its views.
            urlPlayerActivity.isBuffering = buffering;
            urlPlayerActivity.progressBuffer.setVisibility(visibility);
            urlPlayerActivity.bufferingText.setVisibility(visibility);
        } else {
            VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) activity;
            videoPlayerActivity.loadingBar.setVisibility(visibility);
            videoPlayerActivity.loadingText.setVisibility(visibility);
        }
    }
}
