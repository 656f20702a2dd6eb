// Stand-in for media3's ProgressiveMediaSource: a media item read as one progressive file or
// stream, and the data source factory (whose user agent ExoPlayer sends). ExoPlayer
// plays its media item; the other factories and settings the app passes are not needed here.
package unnamed;

public final class ProgressiveMediaSource {
    public final MediaItem mediaItem;
    public final DataSourceFactory dataSourceFactory;

    /**
     * Only the media item and data source factory are kept; media3's source also loads with the
     * extractors, DRM manager and error policy passed in.
     */
    public ProgressiveMediaSource(MediaItem mediaItem, DataSourceFactory dataSourceFactory,
                                  ProgressiveMediaExtractorFactory extractorFactory, DrmSessionManager drmSessionManager,
                                  LoadErrorPolicy loadErrorPolicy, int continueLoadingCheckIntervalBytes,
                                  boolean suppressPrepareError, Object extra) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }
}
