// Stand-in for Glide's RequestOptions: video frame time, the bitmap transformation (the last one
// set wins, as in Glide) and override size of a load.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RequestOptions {
    private static final BitmapTransformation FIT_CENTER = new BitmapTransformation() {
        @Override
        public Bitmap transform(Bitmap bitmap, int outWidth, int outHeight) {
            float scale = Math.min((float) outWidth / bitmap.getWidth(), (float) outHeight / bitmap.getHeight());
            return scaled(bitmap, scale, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
        }
    };

    private static final BitmapTransformation CENTER_CROP = new BitmapTransformation() {
        @Override
        public Bitmap transform(Bitmap bitmap, int outWidth, int outHeight) {
            float scale = Math.max((float) outWidth / bitmap.getWidth(), (float) outHeight / bitmap.getHeight());
            return scaled(bitmap, scale, outWidth, outHeight);
        }
    };

    // Read by RequestBuilder when it decodes.
    /** Microseconds into a video for its frame; -1 lets the retriever choose. */
    public long frameMicros = -1;
    public BitmapTransformation transformation;
    public int overrideWidth;
    public int overrideHeight;

    public static RequestOptions fitCenterTransform() {
        RequestOptions options = new RequestOptions();
        options.transformation = FIT_CENTER;
        return options;
    }

    public RequestOptions centerCrop() {
        transformation = CENTER_CROP;
        return this;
    }

    /** The frame of a video to show, as Glide's VideoDecoder.TARGET_FRAME option. */
    public RequestOptions frame(long frameTimeMicros) {
        frameMicros = frameTimeMicros;
        return this;
    }

    public RequestOptions transform(BitmapTransformation transformation) {
        this.transformation = transformation;
        return this;
    }

    /** This loader keeps no disk cache: the strategy changes nothing. */
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /** A size that is not positive (a view not laid out yet) leaves the target's size in force. */
    public RequestOptions override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    /** Copies what was set on the other options over these. */
    public RequestOptions apply(RequestOptions other) {
        if (other.frameMicros >= 0) {
            frameMicros = other.frameMicros;
        }
        if (other.transformation != null) {
            transformation = other.transformation;
        }
        if (other.overrideWidth > 0 && other.overrideHeight > 0) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        return this;
    }

    /**
     * Always draws into a new ARGB_8888 bitmap, even when the size is unchanged, where Glide's
     * fitCenter and centerCrop hand back the input bitmap as it is.
     */
    private static Bitmap scaled(Bitmap bitmap, float scale, int width, int height) {
        Bitmap result = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        new Canvas(result).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
