/*
 * Starts one of three theme screens from the theme screen, chosen by kind; the theme screen stays
 * on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.norletro.uvxplayerpro.ColorThemes;
import com.norletro.uvxplayerpro.FolderThemes;
import com.norletro.uvxplayerpro.ThemeActivity;
import com.norletro.uvxplayerpro.WallpaperThemes;

/**
 * The cards of the theme screen: kind 0 opens the colour themes, 1 the wallpapers, 2 the folder
 * style.
 */
public final class ThemeCardClickListener implements View.OnClickListener {
    public final ThemeActivity activity;
    public final int kind;

    public ThemeCardClickListener(ThemeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only 0 and 1 are tested, so every other value, not just 2, opens the folder style
        // screen.
        Class<?> screen = kind == 0 ? ColorThemes.class : kind == 1 ? WallpaperThemes.class : FolderThemes.class;
        activity.startActivity(new Intent(activity, screen));
    }
}
