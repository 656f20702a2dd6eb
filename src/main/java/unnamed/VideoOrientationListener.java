/*
 * Turns device-angle events into a requested screen orientation and a resize mode on the player
 * activity's aspect frame. Angles in [315, 360) and [0, 45) give portrait with fit, [45, 135)
 * gives reverse landscape with fixed width, [135, 225) gives reverse portrait with fit, and [225,
 * 315) gives landscape with fixed height. For example, 100 requests reverse landscape.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.norletro.uvxplayerpro.VideoPlayerActivity;

public final class VideoOrientationListener extends OrientationEventListener {
  public final VideoPlayerActivity activity;

  public VideoOrientationListener(VideoPlayerActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onOrientationChanged(int orientation) {
    // A negative angle, which OrientationEventListener reports when the device is flat, matches no
    // branch, so nothing changes.
    if (orientation >= 315 || (orientation >= 0 && orientation < 45)) {
      activity.aspectFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else if (orientation >= 45 && orientation < 135) {
      activity.aspectFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    } else if (orientation >= 135 && orientation < 225) {
      activity.aspectFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
    } else if (orientation >= 225 && orientation < 315) {
      activity.aspectFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
  }
}
