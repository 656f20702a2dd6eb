package unnamed;

import android.util.Log;

import com.norletro.uvxplayerpro.SettingsActivity;
import com.norletro.uvxplayerpro.StreamActivity;
import com.norletro.uvxplayerpro.ThemeActivity;
import com.norletro.uvxplayerpro.VideoFilesActivity;
import com.norletro.uvxplayerpro.VideoPlayerActivity;
import com.norletro.uvxplayerpro.VideosActivity;
import com.norletro.uvxplayerpro.WallpaperThemes;

/**
 * Runs one action chosen by kind. The target must have the type that case casts to, otherwise run
 * throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 9:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                int defaultThemeIndex = SettingsActivity.DEFAULT_THEME_INDEX2;
                // Clearing the background is best-effort: any failure is logged, not thrown. The
                // same holds for cases 13, 17, 18, 21 and 23.
                try {
                    settingsActivity.wallpaperLayout.setBackground(null);
                    return;
                } catch (Exception e) {
                    Log.e("SettingsActivity", "Error clearing background", e);
                    return;
                }
            case 13:
                StreamActivity streamActivity = (StreamActivity) this.target;
                int streamInitialValue = StreamActivity.INITIAL_VALUE;
                try {
                    streamActivity.streamLayout.setBackground(null);
                    return;
                } catch (Exception e2) {
                    Log.e("MainActivity", "Error clearing background", e2);
                    return;
                }
            case 17:
                ThemeActivity themeActivity = (ThemeActivity) this.target;
                int themeInitialValue = ThemeActivity.INITIAL_VALUE;
                try {
                    themeActivity.settingsLayout.setBackground(null);
                    return;
                } catch (Exception e3) {
                    Log.e("ThemeActivity", "Error clearing background", e3);
                    return;
                }
            case 18:
                VideoFilesActivity videoFilesActivity = (VideoFilesActivity) this.target;
                VideoListAdapter videoListModel = videoFilesActivity.videoAdapter;
                try {
                    videoFilesActivity.rootLayout.setBackground(null);
                    return;
                } catch (Exception e4) {
                    Log.e("MainActivity", "Error clearing background", e4);
                    return;
                }
            case 20:
                ((VideoPlayerActivity) this.target).hdrOverlay.setVisibility(8);
                return;
            case 21:
                VideosActivity videosActivity = (VideosActivity) this.target;
                AllVideosAdapter videoListAdapter2 = videosActivity.videoAdapter;
                try {
                    videosActivity.videoLayout.setBackground(null);
                    return;
                } catch (Exception e5) {
                    Log.e("MainActivity", "Error clearing background", e5);
                    return;
                }
            case 23:
                WallpaperThemes wallpaperThemes = (WallpaperThemes) this.target;
                int wallpaperId = WallpaperThemes.defaultWallpaperId;
                try {
                    wallpaperThemes.wallpaperLayout.setBackground(null);
                    return;
                } catch (Exception e6) {
                    Log.e("ContentValues", "Error clearing background", e6);
                    return;
                }
        }
    }
}
