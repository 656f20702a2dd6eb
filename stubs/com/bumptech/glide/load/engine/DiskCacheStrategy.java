// Stand-in for Glide's DiskCacheStrategy. This loader keeps a memory cache only, so the strategy
// is recorded on the options and no disk cache is written.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
