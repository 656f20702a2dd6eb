/*
 * Updates the activity's aspect frame whenever the player reports a new video size.
 */
package unnamed;

import com.norletro.uvxplayerpro.VideoPlayerActivity;

/**
 * Gives the video frame the video's aspect ratio once the player knows the video's size.
 */
public final class PlayerRenderListener implements PlayerEventListener {
    public final VideoPlayerActivity activity;

    public PlayerRenderListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Sizes are 0 until they are known; skipping them avoids dividing by zero. For 1920 by
        // 1080 the ratio is about 1.78.
        if (videoSize.width > 0 && videoSize.height > 0) {
            activity.aspectFrame.setAspectRatio((float) videoSize.width / videoSize.height);
        }
    }
}
