/*
 * Cycles the URL player's resize mode one step per tap. Each listener sets its mode, shows a short
 * toast, then replaces itself on the scaling button with the listener that the activity keeps for
 * the next step. Those three listeners live in activity fields, which must hold the matching kinds
 * for the cycle to stay in order.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.norletro.uvxplayerpro.UrlPlayerActivity;

/**
 * UrlPlayerActivity's aspect-ratio button (exo_scaling), one kind per step, starting with kind 1:
 * kind 1 fills the screen, kind 2 zooms, kind 0 fits the video again. Each step hands the button
 * to the next one.
 */
public final class ResizeModeClickListener implements View.OnClickListener {
    public final UrlPlayerActivity activity;
    public final int kind;

    public ResizeModeClickListener(UrlPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            Toast.makeText(activity, "Full Screen", Toast.LENGTH_SHORT).show();
            // From now on a tap on the button goes to zoomClickHandler, not back here.
            activity.scalingButton.setOnClickListener(activity.zoomClickHandler);
        } else if (kind == 2) {
            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            Toast.makeText(activity, "Zoom", Toast.LENGTH_SHORT).show();
            activity.scalingButton.setOnClickListener(activity.fitClickHandler);
        } else {
            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            Toast.makeText(activity, "Fit", Toast.LENGTH_SHORT).show();
            activity.scalingButton.setOnClickListener(activity.scalingClickHandler);
        }
    }
}
