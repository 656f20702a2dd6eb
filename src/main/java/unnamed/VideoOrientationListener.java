package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import com.norletro.uvxplayerpro.VideoPlayerActivity;

public final class VideoOrientationListener extends OrientationEventListener {
  public final VideoPlayerActivity activity;

  public VideoOrientationListener(VideoPlayerActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  /**
   * orientation is 0 to 359 degrees; -1 (device flat) matches no branch and changes nothing.
   */
  @Override
  public final void onOrientationChanged(int orientation) {
    // Requested orientations: 1 is portrait, 8 reverse landscape, 9 reverse portrait and 0
    // landscape.
    if (orientation >= 315 || (orientation >= 0 && orientation < 45)) {
      activity.aspectFrame.setResizeMode(0);
      activity.setRequestedOrientation(1);
    } else if (orientation >= 45 && orientation < 135) {
      activity.aspectFrame.setResizeMode(1);
      activity.setRequestedOrientation(8);
    } else if (orientation >= 135 && orientation < 225) {
      activity.aspectFrame.setResizeMode(0);
      activity.setRequestedOrientation(9);
    } else if (orientation >= 225 && orientation < 315) {
      activity.aspectFrame.setResizeMode(2);
      activity.setRequestedOrientation(0);
    }
  }
}
