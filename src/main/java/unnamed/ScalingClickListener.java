/*
 * Cycles the local player's resize mode one step per tap by changing the aspect frame. Each
 * listener shows a short toast, then replaces itself on the scaling button with the activity's
 * listener for the next step. The cycle stays in order only if those activity fields hold the
 * matching kinds.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.norletro.uvxplayerpro.VideoPlayerActivity;

/**
 * VideoPlayerActivity's aspect-ratio button (exo_scaling), one kind per step: kind 0 fills the
 * screen, kind 1 zooms, kind 2 fits the video again. Each step hands the button to the next one.
 */
public final class ScalingClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;
    public final int kind;

    public ScalingClickListener(VideoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.aspectFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            Toast.makeText(activity, "Full Screen", Toast.LENGTH_SHORT).show();
            // From now on a tap on the button goes to zoomClickListener instead of here.
            activity.scalingButton.setOnClickListener(activity.zoomClickListener);
        } else if (kind == 1) {
            activity.aspectFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            Toast.makeText(activity, "Zoom", Toast.LENGTH_SHORT).show();
            activity.scalingButton.setOnClickListener(activity.fitClickListener);
        } else {
            activity.aspectFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            Toast.makeText(activity, "Fit", Toast.LENGTH_SHORT).show();
            // The last step hands the button back to scaleClickListener, which closes the cycle.
            activity.scalingButton.setOnClickListener(activity.scaleClickListener);
        }
    }
}
