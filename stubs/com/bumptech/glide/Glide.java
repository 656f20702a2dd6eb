// Stand-in for Glide's entry point (com.bumptech.glide.Glide): one loader per process with a small
// background pool for decoding and a memory cache of decoded bitmaps. Results go to the main looper.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glide {
    private static Glide instance;

    final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "glide-decode");
        thread.setDaemon(true);
        return thread;
    });

    /** Decoded bitmaps (before transformation), keyed by model, size and frame time. */
    final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    /** The latest load each target waits for (main thread only); an older result is dropped. */
    final Map<Object, Object> pending = new WeakHashMap<>();

    private Glide() {
    }

    public static RequestManager with(Context context) {
        synchronized (Glide.class) {
            if (instance == null) {
                instance = new Glide();
            }
        }
        return new RequestManager(instance, context);
    }
}
