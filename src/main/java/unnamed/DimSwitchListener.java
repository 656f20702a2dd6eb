/*
 * Saves the switch state and redraws the wallpaper, dimmed or not, for the resource given at
 * construction.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.norletro.uvxplayerpro.ThemeActivity;

/**
 * The theme screen's "dim wallpaper" switch: saves Dim_WallpaperPrefs/dim_wallpaper and dims or
 * brightens the wallpaper at once.
 */
public final class DimSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ThemeActivity activity;
    public final SharedPreferences prefs;
    public final int wallpaperResId;

    public DimSwitchListener(ThemeActivity activity, SharedPreferences prefs, int wallpaperResId) {
        this.activity = activity;
        this.prefs = prefs;
        this.wallpaperResId = wallpaperResId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // apply writes the preference in the background, so the redraw below does not wait for it.
        prefs.edit().putBoolean("dim_wallpaper", isChecked).apply();
        // The redraw is posted to contentFrame, so WallpaperDimTask runs on the UI thread with the
        // new state after the current callback returns.
        activity.contentFrame.post(new WallpaperDimTask(activity, wallpaperResId, isChecked));
    }
}
