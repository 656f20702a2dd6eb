/*
 * Reacts to player events with behaviour chosen by kind. Any kind other than 1 hides the loading
 * spinner through PlaybackListener and shows a toast when a playback error occurs.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.norletro.uvxplayerpro.UrlPlayerActivity;
import com.norletro.uvxplayerpro.VideoPlayerActivity;

/**
 * Kinds 0 (VideoPlayerActivity) and 2 (UrlPlayerActivity): when the media cannot be played, the
 * spinner goes and a toast says so. Kind 1 (VideoPlayerActivity's playlist player): the screen is
 * kept on only while the video plays.
 */
public final class ControllerListener implements PlayerEventListener {
    public final Activity activity;
    public final int kind;

    public ControllerListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPlayerError(PlaybackError error) {
        // Errors from the playlist player (kind 1) get neither spinner handling nor a toast.
        if (kind != 1) {
            PlaybackListener.showLoading(activity, false);
            Toast.makeText(activity, "Unable to play this video", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Tying keep-screen-on to the playing state lets the screen sleep while paused and keeps
        // it awake during playback.
        if (kind == 1) {
            ((VideoPlayerActivity) activity).playerView.setKeepScreenOn(isPlaying);
        }
    }
}
