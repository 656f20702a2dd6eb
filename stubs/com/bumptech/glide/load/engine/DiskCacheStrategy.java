// Stand-in for Glide's DiskCacheStrategy. This loader keeps no cache, so the strategy changes
// nothing.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    /**
     * Only ALL exists here; Glide also has NONE, DATA, RESOURCE and AUTOMATIC.
     */
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
