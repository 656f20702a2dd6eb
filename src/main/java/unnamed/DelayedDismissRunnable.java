/*
 * Ends the preview popup when its time limit runs out.
 */
package unnamed;

import android.widget.PopupWindow;
import android.widget.VideoView;

/**
 * Posted 15 s after the preview popup opens: stops the preview if it still plays and closes the
 * popup. Kinds 0 (VideoListAdapter) and 1 (AllVideosAdapter) behave alike.
 */
public final class DelayedDismissRunnable implements Runnable {
    public final VideoView videoView;
    public final PopupWindow popupWindow;

    /**
     * kind is accepted but not stored, so both adapters get the same behaviour.
     */
    public DelayedDismissRunnable(VideoView videoView, PopupWindow popupWindow, int kind) {
        this.videoView = videoView;
        this.popupWindow = popupWindow;
    }

    @Override
    public void run() {
        // The popup is dismissed only while the preview is still playing; if playback has already
        // ended or been stopped, this does nothing.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
            popupWindow.dismiss();
        }
    }
}
