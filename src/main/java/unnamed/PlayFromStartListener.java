/*
 * Dialog button handler that restarts the current playlist item from position 0 on whatever player
 * the activity reports as active, then starts playback.
 */
package unnamed;

import android.content.DialogInterface;

import com.norletro.uvxplayerpro.VideoPlayerActivity;

/**
 * "Play from Beginning" of the resume dialog: the current video starts again from 0.
 */
public final class PlayFromStartListener implements DialogInterface.OnClickListener {
    public final VideoPlayerActivity activity;

    public PlayFromStartListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Player player = activity.activePlayer();
        // Seeking by item index plus position keeps the restart within the current playlist entry
        // rather than jumping to the queue's first item.
        player.seekTo(VideoPlayerActivity.playlistIndex, 0);
        player.play();
    }
}
