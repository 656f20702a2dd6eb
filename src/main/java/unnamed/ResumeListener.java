/*
 * Dialog button handler that seeks the active player to the saved position within the current
 * playlist item and starts playback.
 */
package unnamed;

import android.content.DialogInterface;

import com.norletro.uvxplayerpro.VideoPlayerActivity;

/**
 * "Resume" of the resume dialog: the current video goes on from its saved position.
 */
public final class ResumeListener implements DialogInterface.OnClickListener {
    public final VideoPlayerActivity activity;
    /**
     * Position in milliseconds, as the player's seekTo takes it, fixed when the listener is built.
     */
    public final long position;

    public ResumeListener(VideoPlayerActivity activity, long position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Player player = activity.activePlayer();
        player.seekTo(VideoPlayerActivity.playlistIndex, position);
        player.play();
    }
}
