// Stand-in for Glide's BitmapTransformation: turns a decoded bitmap into the one that is shown.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

/**
 * Unlike Glide's, transform gets no BitmapPool argument.
 */
public abstract class BitmapTransformation {
    /** outWidth / outHeight: the size the target asked for (the bitmap's own size when unknown). */
    public abstract Bitmap transform(Bitmap toTransform, int outWidth, int outHeight);
}
