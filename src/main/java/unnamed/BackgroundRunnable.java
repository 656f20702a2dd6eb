/*
 * Clears the wallpaper of one of three screens. It casts the activity to the type its kind names
 * and sets that screen's root layout background to null, and is meant to be posted to the UI
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.norletro.uvxplayerpro.ColorThemes;
import com.norletro.uvxplayerpro.FavoritesActivity;
import com.norletro.uvxplayerpro.FolderThemes;

/**
 * Posted when no wallpaper is saved: clears the background of the screen's root layout (kind 9
 * colour themes, 23 favourites, 24 folder style), logging any failure as DispatchRunnable does.
 */
public final class BackgroundRunnable implements Runnable {
    public final int kind;
    public final Activity activity;

    public BackgroundRunnable(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any kind other than 9 or 23 is treated as the folder screen. A cast that does not match
        // the activity throws ClassCastException, which lands in the catch below like any other
        // failure and is only logged.
        try {
            if (kind == 9) {
                ((ColorThemes) activity).themeLayout.setBackground(null);
            } else if (kind == 23) {
                ((FavoritesActivity) activity).favoritesLayout.setBackground(null);
            } else {
                ((FolderThemes) activity).folderLayout.setBackground(null);
            }
        } catch (Exception e) {
            Log.e(activity.getClass().getSimpleName(), "Error clearing background", e);
        }
    }
}
