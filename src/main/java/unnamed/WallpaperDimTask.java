package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.norletro.uvxplayerpro.BaseActivity;

/**
 * Posted by BaseActivity on create and resume. Shows the saved wallpaper in the frame behind the
 * screen's layout and, while dimming is on, darkens every wallpaper the screen draws.
 */
public final class WallpaperDimTask implements Runnable {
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
        // -1 means no wallpaper; 0 is a gallery image, which the screens load themselves.
        if (wallpaperResId == -1) {
            return;
        }
        if (wallpaperResId > 0) {
            activity.contentFrame.setBackgroundResource(wallpaperResId);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            Drawable background = content.getChildAt(i).getBackground();
            if (background == null) continue;
            if (dim) {
                background.mutate().setColorFilter(DIM_COLOR, PorterDuff.Mode.SRC_ATOP);
            } else {
                background.mutate().clearColorFilter();
            }
        }
    }
}
