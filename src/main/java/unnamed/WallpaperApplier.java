/*
 * Picks the root layout of the screen named by kind and sets the wallpaper drawable on it unless
 * the id is 0. It then sets or clears the dim according to the stored switch. kind must match the
 * activity's class, because each case casts the activity to one screen type.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.norletro.uvxplayerpro.ColorThemes;
import com.norletro.uvxplayerpro.FavoritesActivity;
import com.norletro.uvxplayerpro.FolderThemes;
import com.norletro.uvxplayerpro.SettingsActivity;
import com.norletro.uvxplayerpro.StreamActivity;
import com.norletro.uvxplayerpro.ThemeActivity;
import com.norletro.uvxplayerpro.VideoFilesActivity;
import com.norletro.uvxplayerpro.VideosActivity;
import com.norletro.uvxplayerpro.WallpaperThemes;

/**
 * Posted by each screen to draw the saved wallpaper (a drawable id) as the background of its root
 * layout; kind names the screen. Id 0 is a gallery image, which the screen draws itself, so it
 * is not replaced. Either is dimmed while the dim switch is on.
 */
public final class WallpaperApplier implements Runnable {
    public final int wallpaperResId;
    public final int kind;
    public final Activity activity;

    public WallpaperApplier(int wallpaperResId, int kind, Activity activity) {
        this.wallpaperResId = wallpaperResId;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        View layout;
        // Kinds 1, 3, 4, 8, 10, 11, 12 and 13 each have their own screen. Every other kind is
        // treated as WallpaperThemes, so a mismatched kind throws ClassCastException.
        switch (kind) {
            case 1:
                layout = ((ColorThemes) activity).themeLayout;
                break;
            case 3:
                layout = ((FavoritesActivity) activity).favoritesLayout;
                break;
            case 4:
                layout = ((FolderThemes) activity).folderLayout;
                break;
            case 8:
                layout = ((SettingsActivity) activity).wallpaperLayout;
                break;
            case 10:
                layout = ((StreamActivity) activity).streamLayout;
                break;
            case 11:
                layout = ((ThemeActivity) activity).settingsLayout;
                break;
            case 12:
                layout = ((VideoFilesActivity) activity).rootLayout;
                break;
            case 13:
                layout = ((VideosActivity) activity).videoLayout;
                break;
            default:
                layout = ((WallpaperThemes) activity).wallpaperLayout;
                break;
        }
        if (wallpaperResId != 0) {
            layout.setBackgroundResource(wallpaperResId);
        }
        // Runs after the background is set, so the filter lands on the new drawable. With id 0 it
        // dims whatever the screen had already drawn.
        WallpaperDimTask.applyDim(layout, WallpaperDimTask.isDimOn(activity));
    }
}
