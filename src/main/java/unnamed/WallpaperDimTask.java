/*
 * Runs on the UI thread once posted. It sets contentFrame's background from the stored id or, for
 * the gallery choice, loads the saved image through Glide. It then brings the dim of every
 * top-level content view in line with the dim flag. The static helpers are shared with
 * WallpaperApplier, which reads the same switch.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import com.norletro.uvxplayerpro.BaseActivity;

/**
 * Posted by BaseActivity on create and resume. Shows the saved wallpaper in the frame behind the
 * screen's layout and, while dimming is on, darkens every wallpaper the screen draws.
 */
public final class WallpaperDimTask implements Runnable {
    /**
     * Black at alpha 0x99, which is 153 of 255, about 60%.
     */
    public static final int DIM_COLOR = 0x99000000;
    public final BaseActivity activity;
    public final int wallpaperResId;
    public final boolean dim;

    public WallpaperDimTask(BaseActivity activity, int wallpaperResId, boolean dim) {
        this.activity = activity;
        this.wallpaperResId = wallpaperResId;
        this.dim = dim;
    }

    @Override
    public void run() {
        // -1 means no wallpaper; 0 is the image picked from the gallery, loaded once per screen.
        if (wallpaperResId == -1) {
            return;
        }
        if (wallpaperResId > 0) {
            activity.contentFrame.setBackgroundResource(wallpaperResId);
        } else if (activity.contentFrame.getBackground() == null) {
            // Reached for id 0 and for any id below -1, and only while the frame has no
            // background, so a resume does not load the image again.
            SharedPreferences prefs = activity.getSharedPreferences("WallpaperPreferences", Context.MODE_PRIVATE);
            String uri = prefs.getString("user_wallpaper_uri", null);
            // Only a stored gallery type of 0 together with a saved URI starts a load; otherwise
            // the frame stays bare.
            if (prefs.getInt("user_wallpaper_type", -1) == 0 && uri != null) {
                Glide.with(activity).load(Uri.parse(uri)).centerCrop().into(new LayoutBackgroundCallback(activity.contentFrame, 0));
            }
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the direct children of the content view are dimmed, and applyDim skips any child
        // without a background.
        for (int i = 0; i < content.getChildCount(); i++) {
            applyDim(content.getChildAt(i), dim);
        }
    }

    /** Whether the "dim wallpaper" switch is on. */
    public static boolean isDimOn(Context context) {
        return context.getSharedPreferences("Dim_WallpaperPrefs", Context.MODE_PRIVATE).getBoolean("dim_wallpaper", false);
    }

    /** Darkens the wallpaper that layout shows, or brightens it again; called wherever one is set. */
    public static void applyDim(View layout, boolean dim) {
        Drawable background = layout.getBackground();
        if (background == null) {
            return;
        }
        if (dim) {
            // mutate keeps the filter off other drawables that share the same resource state.
            // SRC_ATOP tints only where the wallpaper has pixels.
            background.mutate().setColorFilter(DIM_COLOR, PorterDuff.Mode.SRC_ATOP);
        } else {
            background.mutate().clearColorFilter();
        }
    }
}
