/*
 * When Glide delivers the image, the target view is picked by kind and given the image as its
 * background. The dim setting, read through that view's context, is then applied to it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norletro.uvxplayerpro.WallpaperThemes;

/**
 * Glide target for a gallery wallpaper: the loaded image becomes the background of a screen's root
 * layout. Kind 1 is given the WallpaperThemes screen and uses its wallpaperLayout; the other kinds
 * (0, 2, 3, 4, 5) are given the layout itself. It is dimmed while the dim switch is on.
 */
public final class LayoutBackgroundCallback extends CustomTarget<Drawable> {
    public final Object owner;
    public final int kind;

    public LayoutBackgroundCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The owner's type must match the kind: a WallpaperThemes for kind 1 and a View for every
        // other kind, otherwise the cast throws.
        View layout = kind == 1 ? ((WallpaperThemes) owner).wallpaperLayout : (View) owner;
        layout.setBackground(resource);
        WallpaperDimTask.applyDim(layout, WallpaperDimTask.isDimOn(layout.getContext()));
    }
}
