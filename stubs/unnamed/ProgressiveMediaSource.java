// Stand-in for media3's ProgressiveMediaSource: a media item read as one progressive file or
// stream, with the factories it was built from. AudioController plays its media item.
package unnamed;

public final class ProgressiveMediaSource {
    public final MediaItem mediaItem;
    public final DataSourceFactory dataSourceFactory;
    public final MediaSourceFactory2 extractorFactory;
    public final DrmSessionManager drmSessionManager;
    public final LoadErrorPolicy loadErrorPolicy;
    public final int continueLoadingCheckIntervalBytes;
    public final boolean suppressPrepareError;
    public final Object extra;

    public ProgressiveMediaSource(MediaItem mediaItem, DataSourceFactory dataSourceFactory,
                                  MediaSourceFactory2 extractorFactory, DrmSessionManager drmSessionManager,
                                  LoadErrorPolicy loadErrorPolicy, int continueLoadingCheckIntervalBytes,
                                  boolean suppressPrepareError, Object extra) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorFactory = extractorFactory;
        this.drmSessionManager = drmSessionManager;
        this.loadErrorPolicy = loadErrorPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
        this.suppressPrepareError = suppressPrepareError;
        this.extra = extra;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }
}
