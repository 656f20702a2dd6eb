/*
 * Reacts when the player's device changes. A switch to remote playback stores the current video
 * path in pendingCastPath, then either asks for the nearby Wi-Fi permission or starts the local
 * cast directly.
 */
package unnamed;

import android.os.Build;

import com.norletro.uvxplayerpro.VideoPlayerActivity;

/**
 * Follows the Cast player's device. When playback moves to a Cast receiver, the current local file
 * is cast through the app's own server once the local-network permission is there (request 1701,
 * see VideoPlayerActivity.onRequestPermissionsResult). When it comes back to this device, local
 * playback goes on.
 */
public final class CastAvailabilityListener implements PlayerEventListener {
    public final VideoPlayerActivity activity;

    public CastAvailabilityListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceInfoChanged(DeviceDetails deviceInfo) {
        if (deviceInfo.playbackType == DeviceDetails.PLAYBACK_TYPE_REMOTE) {
            activity.pendingCastPath = activity.currentVideoPath();
            // NEARBY_WIFI_DEVICES exists only from API 33, so older systems cast at once. On newer
            // systems the permission result handler is left to use pendingCastPath.
            if (Build.VERSION.SDK_INT >= 33) {
                activity.requestPermissions(new String[]{"android.permission.NEARBY_WIFI_DEVICES"}, 1701);
            } else {
                activity.startLocalCast(activity.pendingCastPath);
            }
        } else if (VideoPlayerActivity.currentPlayer != null) {
            activity.activePlayer().play();
        }
    }
}
