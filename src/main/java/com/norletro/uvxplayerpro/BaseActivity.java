/*
 * Applies the saved theme's primary color to the action bar and status bar, installs an empty
 * FrameLayout as content, and posts a WallpaperDimTask built from two stored wallpaper settings on
 * both create and resume. The setContentView overrides add views into the window's
 * android.R.id.content frame instead of replacing what is there, so the FrameLayout from onCreate
 * and any later layout a subclass sets end up as stacked siblings. onResume relies on onCreate
 * having set contentFrame, and repeats the wallpaper task so setting changes made elsewhere take
 * effect on return.
 */
package com.norletro.uvxplayerpro;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.ActionBarHelper;
import unnamed.AppCompatBaseActivity;
import androidx.preference.PreferenceManager;
import unnamed.WallpaperDimTask;

public class BaseActivity extends AppCompatBaseActivity {
    /**
     * Used both as the fallback when no theme was saved and as the case that selects colorPrimary.
     */
    public static final int DEFAULT_THEME_INDEX = 0;
    /**
     * Created in onCreate and used as the view that queues the wallpaper task; it stays null until
     * onCreate runs.
     */
    public FrameLayout contentFrame;
    /**
     * Public so subclasses can read the index that was applied.
     */
    public int themeIndex = DEFAULT_THEME_INDEX;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeIndex = PreferenceManager.getDefaultSharedPreferences(this).getInt("selectedTheme", DEFAULT_THEME_INDEX);
        ActionBarHelper ab = getSupportActionBar();

        // With no action bar, neither the bar nor the status bar is recolored; indices outside
        // 0–14 also leave both unchanged.
        if (ab != null) {
            switch (themeIndex) {
                case 0:
                    // Each case sets the bar background and the status bar from the same color
                    // resource, so both always match.
                    ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
                    getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
                    break;
                case 1:
                    ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme1ColorPrimary)));
                    getWindow().setStatusBarColor(getResources().getColor(R.color.theme1ColorPrimary));
                    break;
                case 2:
                    ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme2ColorPrimary)));
                    getWindow().setStatusBarColor(getResources().getColor(R.color.theme2ColorPrimary));
                    break;
                case 3:
                    ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme3ColorPrimary)));
                    getWindow().setStatusBarColor(getResources().getColor(R.color.theme3ColorPrimary));
                    break;
                case 4:
                    ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme4ColorPrimary)));
                    getWindow().setStatusBarColor(getResources().getColor(R.color.theme4ColorPrimary));
                    break;
                case 5:
                    ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.PrimaryColorWhiteTheme)));
                    getWindow().setStatusBarColor(getResources().getColor(R.color.PrimaryColorWhiteTheme));
                    break;
                case 6:
                    ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme5ColorPrimary)));
                    getWindow().setStatusBarColor(getResources().getColor(R.color.theme5ColorPrimary));
                    break;
                case 7:
                    ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme6ColorPrimary)));
                    getWindow().setStatusBarColor(getResources().getColor(R.color.theme6ColorPrimary));
                    break;
                case 8:
                    ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme7ColorPrimary)));
                    getWindow().setStatusBarColor(getResources().getColor(R.color.theme7ColorPrimary));
                    break;
                case 9:
                    ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme8ColorPrimary)));
                    getWindow().setStatusBarColor(getResources().getColor(R.color.theme8ColorPrimary));
                    break;
                case 10:
                    ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme9ColorPrimary)));
                    getWindow().setStatusBarColor(getResources().getColor(R.color.theme9ColorPrimary));
                    break;
                case 11:
                    ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme10ColorPrimary)));
                    getWindow().setStatusBarColor(getResources().getColor(R.color.theme10ColorPrimary));
                    break;
                case 12:
                    ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme11ColorPrimary)));
                    getWindow().setStatusBarColor(getResources().getColor(R.color.theme11ColorPrimary));
                    break;
                case 13:
                    ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme12ColorPrimary)));
                    getWindow().setStatusBarColor(getResources().getColor(R.color.theme12ColorPrimary));
                    break;
                case 14:
                    ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme13ColorPrimary)));
                    getWindow().setStatusBarColor(getResources().getColor(R.color.theme13ColorPrimary));
                    break;
            }
        }
        contentFrame = new FrameLayout(this);

        // Goes through the overridable setContentView(View) below, which appends contentFrame to
        // android.R.id.content rather than replacing it.
        setContentView(contentFrame);
        // Dimming defaults to off, and the wallpaper id defaults to -1 when nothing has been
        // stored.
        boolean enableWallpaperDimming = getSharedPreferences("Dim_WallpaperPrefs", MODE_PRIVATE).getBoolean("dim_wallpaper", false);
        int wallpaperResId = getSharedPreferences("Dim_WallpaperPrefs", MODE_PRIVATE).getInt("current_wallpaper",-1);
        // post queues the task on the UI thread to run after onCreate returns, and holds it until
        // the view is attached if it is not yet.
        contentFrame.post(new WallpaperDimTask(this, wallpaperResId, enableWallpaperDimming));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both values are read again rather than cached, so a change made while the activity was
        // paused is picked up.
        boolean enableWallpaperDimming = getSharedPreferences("Dim_WallpaperPrefs", MODE_PRIVATE).getBoolean("dim_wallpaper", false);
        int wallpaperResId = getSharedPreferences("Dim_WallpaperPrefs", MODE_PRIVATE).getInt("current_wallpaper",-1);
        contentFrame.post(new WallpaperDimTask(this, wallpaperResId, enableWallpaperDimming));
    }


    @Override
    public final void setContentView(int layoutResID) {
        FrameLayout content = findViewById(android.R.id.content);
        // Inflating with attachToRoot true appends the layout to the content frame; repeated calls
        // stack layouts instead of swapping them.
        getLayoutInflater().inflate(layoutResID, content, true);
    }

    @Override
    public void setContentView(View view) {
        FrameLayout content = findViewById(android.R.id.content);
        content.addView(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        FrameLayout content = findViewById(android.R.id.content);
        // The caller's params are used as given for the added child.
        content.addView(view, params);
    }
}
