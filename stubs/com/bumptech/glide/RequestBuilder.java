// Stand-in for Glide's RequestBuilder<Drawable>: one load of an image file or content Uri
// (BitmapFactory through the ContentResolver), a video's frame (MediaMetadataRetriever) or a
// drawable resource, decoded on Glide's background pool, transformed, and set on the target on the
// main looper.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.File;
import java.io.InputStream;
import java.util.function.Consumer;

public class RequestBuilder {
    private final Glide glide;
    private final Context context;
    private final RequestOptions options = new RequestOptions();
    private Object model;
    private int placeholderId;

    /** transcodeClass: the loaded resource is always a Drawable here. */
    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> transcodeClass, Context context) {
        this.glide = glide;
        this.context = context;
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder apply(RequestOptions requestOptions) {
        options.apply(requestOptions);
        return this;
    }

    public RequestBuilder centerCrop() {
        options.centerCrop();
        return this;
    }

    /** This loader keeps no memory cache: every load decodes. */
    public RequestBuilder skipMemoryCache(boolean skip) {
        return this;
    }

    public RequestBuilder placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    /** No separate half-size pass is made: the one decode is already sampled to the target size. */
    public RequestBuilder thumbnail(float sizeMultiplier) {
        return this;
    }

    /** This loader never animates: the result replaces the placeholder at once. */
    public RequestBuilder dontAnimate() {
        return this;
    }

    /** Glide's default transition for drawables is none, as here. */
    public RequestBuilder withDefaultTransition() {
        return this;
    }

    /** Shows the placeholder (or nothing) at once, then the result; a failed load keeps the placeholder. */
    public void into(ImageView view) {
        // Nothing checks the thread here, where Glide's into throws IllegalArgumentException off
        // the main thread.
        view.setImageDrawable(placeholderId != 0 ? context.getDrawable(placeholderId) : null);
        // Before layout the size is taken from fixed layout params, as Glide does.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = view.getWidth() > 0 || params == null ? view.getWidth() : Math.max(params.width, 0);
        int height = view.getHeight() > 0 || params == null ? view.getHeight() : Math.max(params.height, 0);
        // No transformation is taken from the view's scale type, where Glide's into(ImageView)
        // adds center crop, center inside or fit center to match it when none was set.
        start(view, width, height, view::setImageDrawable);
    }

    public void into(CustomTarget<Drawable> target) {
        start(target, 0, 0, drawable -> target.onResourceReady(drawable, null));
    }

    private void start(Object target, int viewWidth, int viewHeight, Consumer<Drawable> deliver) {
        Object token = new Object();
        glide.pending.put(target, token);
        int width = options.overrideWidth > 0 && options.overrideHeight > 0 ? options.overrideWidth : viewWidth;
        int height = options.overrideWidth > 0 && options.overrideHeight > 0 ? options.overrideHeight : viewHeight;
        Object source = model;
        glide.executor.execute(() -> {
            Drawable result = null;
            try {
                result = load(source, width, height);
            } catch (Exception e) {
                Log.w("Glide", "Load failed for " + source, e);
            }
            Drawable drawable = result;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (glide.pending.get(target) != token) {
                    return; // a newer load for this target was started
                }
                glide.pending.remove(target);
                if (drawable != null) {
                    deliver.accept(drawable);
                }
            });
        });
    }

    /** Background thread. width/height 0: the size is not known, the screen size bounds the decode. */
    private Drawable load(Object source, int width, int height) throws Exception {
        if (source == null) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        boolean sized = width > 0 && height > 0;
        int boundWidth = sized ? width : Math.max(metrics.widthPixels, metrics.heightPixels);
        int boundHeight = sized ? height : boundWidth;
        Bitmap bitmap;
        if (source instanceof Integer) {
            int resourceId = (Integer) source;
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resourceId, decode);
            if (decode.outWidth <= 0) {
                // Not a bitmap (a shape or vector drawable): shown as it is.
                return context.getDrawable(resourceId);
            }
            decode.inSampleSize = sampleSize(decode.outWidth, decode.outHeight, boundWidth, boundHeight);
            decode.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, decode);
        } else {
            // Any other model is read through its toString, unlike Glide, which also decodes a
            // Bitmap or a byte array given as the model.
            Uri uri = source instanceof Uri ? (Uri) source : Uri.parse(source.toString());
            if (uri.getScheme() == null) {
                uri = Uri.fromFile(new File(source.toString()));
            }
            bitmap = decodeImage(uri, boundWidth, boundHeight);
            if (bitmap == null) {
                bitmap = videoFrame(uri);
            }
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("no image or video frame could be decoded");
        }
        if (options.transformation != null) {
            bitmap = options.transformation.transform(bitmap,
                    sized ? width : bitmap.getWidth(), sized ? height : bitmap.getHeight());
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private Bitmap decodeImage(Uri uri, int boundWidth, int boundHeight) throws Exception {
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, decode);
        }
        if (decode.outWidth <= 0 || decode.outHeight <= 0) {
            return null;
        }
        decode.inSampleSize = sampleSize(decode.outWidth, decode.outHeight, boundWidth, boundHeight);
        decode.inJustDecodeBounds = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, decode);
        }
    }

    /** The frame at the requested time (-1: one the retriever picks); the transformation sizes it. */
    private Bitmap videoFrame(Uri uri) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            return retriever.getFrameAtTime(options.frameMicros, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            retriever.release();
        }
    }

    /** The largest power of two that keeps both sides at least the wanted size. */
    private static int sampleSize(int width, int height, int wantWidth, int wantHeight) {
        int sample = 1;
        while (width / (sample * 2) >= wantWidth && height / (sample * 2) >= wantHeight) {
            sample *= 2;
        }
        return sample;
    }
}
