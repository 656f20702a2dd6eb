// Stand-in for Glide's entry point (com.bumptech.glide.Glide): one loader per process with a small
// background pool for decoding. Results go to the main looper.
package com.bumptech.glide;

import android.content.Context;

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
        // A new manager on every call, where Glide reuses one per Activity or Application and ties
        // it to that lifecycle.
        return new RequestManager(instance, context);
    }
}
