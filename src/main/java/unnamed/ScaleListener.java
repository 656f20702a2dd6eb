/*
 * Applies pinch gestures to the video frame's scale and stores the running factor on the activity,
 * so each gesture continues from where the last one stopped.
 */
package unnamed;

import android.view.ScaleGestureDetector;
import android.view.View;

import com.norletro.uvxplayerpro.VideoPlayerActivity;

/**
 * Pinch zoom of VideoPlayerActivity's video frame, from 25% to 600%, with the zoom shown in
 * percent while the fingers move.
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final VideoPlayerActivity activity;

    public ScaleListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // A stored factor of 0 or less, such as a float field's initial 0, is treated as 1.
        float scale = activity.lastScaleFactor > 0 ? activity.lastScaleFactor : 1f;
        // At 5.0, a pinch of 1.5 gives 7.5, which is clamped to 6.0 and shown as 600%.
        scale = Math.max(0.25f, Math.min(6f, scale * detector.getScaleFactor()));
        activity.lastScaleFactor = scale;
        activity.aspectFrame.setScaleX(scale);
        activity.aspectFrame.setScaleY(scale);
        activity.zoomLayout.setVisibility(View.VISIBLE);
        activity.zoomPercentText.setText(Math.round(scale * 100) + "%");
        // Returning true makes the detector measure the next factor from this event.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        activity.zoomLayout.setVisibility(View.GONE);
    }
}
