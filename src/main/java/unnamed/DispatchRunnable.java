/*
 * Runs one of several small UI actions on target, chosen by kind. Most kinds clear the background
 * of a layout on the matching activity and log any exception instead of throwing it, kind 20 hides
 * hdrOverlay on a VideoPlayerActivity, and any other kind does nothing.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.norletro.uvxplayerpro.SettingsActivity;
import com.norletro.uvxplayerpro.StreamActivity;
import com.norletro.uvxplayerpro.ThemeActivity;
import com.norletro.uvxplayerpro.VideoFilesActivity;
import com.norletro.uvxplayerpro.VideoPlayerActivity;
import com.norletro.uvxplayerpro.VideosActivity;
import com.norletro.uvxplayerpro.WallpaperThemes;

public final class DispatchRunnable implements Runnable {
    /**
     * Only 9, 13, 17, 18, 20, 21 and 23 select an action in run; every other value makes run a
     * no-op.
     */
    public final int kind;
    /**
     * Must be the activity type that kind expects; the cast happens before each try block, so a
     * mismatched pair throws ClassCastException out of run.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case returns on its own, so no case falls through into the next.
        switch (this.kind) {
            case 9:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                // The try keeps a failure, for example a NullPointerException from a null
                // wallpaperLayout, from leaving run; it is logged under the SettingsActivity tag
                // instead.
                try {
                    settingsActivity.wallpaperLayout.setBackground(null);
                    return;
                } catch (Exception e) {
                    Log.e("SettingsActivity", "Error clearing background", e);
                    return;
                }
            case 13:
                StreamActivity streamActivity = (StreamActivity) this.target;
                try {
                    streamActivity.streamLayout.setBackground(null);
                    return;
                } catch (Exception e) {
                    // Logs under the MainActivity tag, which kinds 18 and 21 share, so that tag is
                    // the one to search for errors from this case.
                    Log.e("MainActivity", "Error clearing background", e);
                    return;
                }
            case 17:
                ThemeActivity themeActivity = (ThemeActivity) this.target;
                try {
                    themeActivity.settingsLayout.setBackground(null);
                    return;
                } catch (Exception e) {
                    Log.e("ThemeActivity", "Error clearing background", e);
                    return;
                }
            case 18:
                VideoFilesActivity videoFilesActivity = (VideoFilesActivity) this.target;
                try {
                    videoFilesActivity.rootLayout.setBackground(null);
                    return;
                } catch (Exception e) {
                    Log.e("MainActivity", "Error clearing background", e);
                    return;
                }
            // Kind 20 has no try block, so an exception while hiding the overlay propagates out of
            // run.
            case 20:
                ((VideoPlayerActivity) this.target).hdrOverlay.setVisibility(View.GONE);
                return;
            case 21:
                VideosActivity videosActivity = (VideosActivity) this.target;
                try {
                    videosActivity.videoLayout.setBackground(null);
                    return;
                } catch (Exception e) {
                    Log.e("MainActivity", "Error clearing background", e);
                    return;
                }
            case 23:
                WallpaperThemes wallpaperThemes = (WallpaperThemes) this.target;
                try {
                    wallpaperThemes.wallpaperLayout.setBackground(null);
                    return;
                } catch (Exception e) {
                    // Logs under the ContentValues tag.
                    Log.e("ContentValues", "Error clearing background", e);
                    return;
                }
        }
    }
}
