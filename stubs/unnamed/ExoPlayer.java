// Stand-in for media3's ExoPlayer (ExoPlayerImpl): a player that renders nothing but
// keeps real state. It holds the media items, the current index and position (advancing with
// SystemClock.uptimeMillis while playing, at the playback speed), play/pause, the playback state,
// speed, repeat mode and volume, and tells its listeners, on its application looper, when the
// item, position, play/pause, playback state or video size changes.
// prepare() goes to STATE_BUFFERING and checks off that looper whether the current item can be
// opened: a file path or file: URI that exists, a content: URI the resolver opens, an http(s) URL
// that answers HEAD (or GET) with a 2xx status. If it can, the player reports STATE_READY with the
// duration MediaMetadataRetriever reads (else TIME_UNSET) and the tracks MediaExtractor lists;
// if not, it reports a PlaybackError through onPlayerError and goes to STATE_IDLE. At the end of
// an item it moves on as repeat mode and playlist say, else it ends.
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

import com.google.common.base.Preconditions;

public class ExoPlayer extends BasePlayer {
    static final int HTTP_TIMEOUT_MS = 8000;

    final Context context;
    public final TrackSelector trackSelector;
    public final DefaultRenderersFactory renderersFactory;
    final Looper applicationLooper;
    final Handler handler;
    final ArrayList<MediaItem> mediaItems = new ArrayList<>();
    /** User agent of the data source the media came with, sent on HTTP checks; null for none. */
    String userAgent;
    int currentIndex;
    /** The position at positionUptimeMs; it advances from there only while playing. */
    long positionMs;
    long positionUptimeMs;
    boolean playWhenReady;
    int playbackState = STATE_IDLE;
    int repeatMode = REPEAT_MODE_OFF;
    PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    float volume = 1f;
    PlaybackError playerError;
    /** Whether the current item was checked and can be opened. */
    boolean mediaOpened;
    long durationMs = TIME_UNSET;
    Tracks tracks = Tracks.EMPTY;
    /** Raised whenever a pending open check no longer applies (new item, stop, release). */
    int loadGeneration;
    boolean released;
    final Runnable endOfItemAction = this::onEndOfItem;

    ExoPlayer(Context context, TrackSelector trackSelector, DefaultRenderersFactory renderersFactory, Looper looper) {
        this.context = context;
        this.trackSelector = trackSelector;
        this.renderersFactory = renderersFactory;
        this.applicationLooper = looper;
        this.handler = new Handler(looper);
        this.positionUptimeMs = SystemClock.uptimeMillis();
    }

    /** The player keeps its state on the thread it was built on; a call from another one fails here. */
    public void verifyApplicationThread() {
        // No method of this player calls this check, so a call from another thread goes through
        // unnoticed; ExoPlayerImpl runs it at the start of each public call.
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("ExoPlayer used on thread " + Thread.currentThread().getName()
                    + "; it belongs to " + applicationLooper.getThread().getName());
        }
    }

    /** Sets the media of the given sources (ProgressiveMediaSource) as the playlist. */
    public void setMediaSourcesInternal(List mediaSources, int startWindowIndex, long startPositionMs,
                                        boolean resetToDefaultPosition) {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (Object source : mediaSources) {
            ProgressiveMediaSource mediaSource = (ProgressiveMediaSource) source;
            items.add(mediaSource.getMediaItem());
            if (mediaSource.dataSourceFactory != null) {
                userAgent = mediaSource.dataSourceFactory.userAgent;
            }
        }
        if (resetToDefaultPosition) {
            startWindowIndex = 0;
            startPositionMs = 0;
        } else if (startWindowIndex == -1) {
            startWindowIndex = currentIndex;
            startPositionMs = getCurrentPosition();
        }
        setMediaItems(items, startWindowIndex, startPositionMs);
    }

    @Override
    public void setMediaItems(List mediaItems, int startIndex, long startPositionMs) {
        if (!mediaItems.isEmpty() && (startIndex < 0 || startIndex >= mediaItems.size())) {
            // ExoPlayer rejects a start index past the playlist with IllegalSeekPositionException
            // rather than IndexOutOfBoundsException.
            throw new IndexOutOfBoundsException("startIndex " + startIndex + ", items " + mediaItems.size());
        }
        boolean wasPlaying = isPlaying();
        syncPosition();
        MediaItem oldItem = getCurrentMediaItem();
        this.mediaItems.clear();
        for (Object item : mediaItems) {
            this.mediaItems.add((MediaItem) Preconditions.checkNotNull(item, "mediaItem"));
        }
        currentIndex = this.mediaItems.isEmpty() ? 0 : startIndex;
        // TIME_UNSET starts the item at 0 here, not at its default position as ExoPlayer does,
        // which for a live stream is near the live edge.
        positionMs = startPositionMs == TIME_UNSET ? 0 : Math.max(0, startPositionMs);
        resetMedia();
        MediaItem newItem = getCurrentMediaItem();
        // No onTimelineChanged is sent for the new playlist, unlike ExoPlayer; only the item
        // transition is reported.
        if (newItem != oldItem) {
            notifyListeners(l -> l.onMediaItemTransition(newItem, MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED));
        }
        if (playbackState != STATE_IDLE) {
            if (this.mediaItems.isEmpty()) {
                setState(STATE_ENDED);
            } else {
                startLoad();
            }
        }
        afterChange(wasPlaying);
    }

    @Override
    public void prepare() {
        if (released || playbackState != STATE_IDLE) {
            return;
        }
        syncPosition();
        playerError = null;
        if (mediaItems.isEmpty()) {
            setState(STATE_ENDED);
        } else {
            startLoad();
        }
        afterChange(false);
    }

    public void stop() {
        boolean wasPlaying = isPlaying();
        syncPosition();
        loadGeneration++;
        mediaOpened = false;
        playerError = null;
        setState(STATE_IDLE);
        afterChange(wasPlaying);
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        if (released) {
            return;
        }
        syncPosition();
        released = true;
        loadGeneration++;
        handler.removeCallbacksAndMessages(null);
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        boolean wasPlaying = isPlaying();
        syncPosition();
        this.playWhenReady = playWhenReady;
        notifyListeners(l -> l.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST));
        afterChange(wasPlaying);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    public PlaybackError getPlayerError() {
        return playerError;
    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
        if (mediaItemIndex < 0) {
            throw new IllegalArgumentException("mediaItemIndex " + mediaItemIndex);
        }
        if (!mediaItems.isEmpty() && mediaItemIndex >= mediaItems.size()) {
            return;
        }
        boolean wasPlaying = isPlaying();
        syncPosition();
        long target = positionMs == TIME_UNSET ? 0 : Math.max(0, positionMs);
        if (mediaItems.isEmpty() || mediaItemIndex == currentIndex) {
            currentIndex = mediaItemIndex;
            if (durationMs != TIME_UNSET && target > durationMs) {
                target = durationMs;
            }
            this.positionMs = target;
            notifyListeners(l -> l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK));
            if (playbackState == STATE_ENDED && mediaOpened) {
                setState(STATE_READY);
            }
        } else {
            changeItem(mediaItemIndex, target);
            MediaItem item = getCurrentMediaItem();
            notifyListeners(l -> l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK));
            notifyListeners(l -> l.onMediaItemTransition(item, MEDIA_ITEM_TRANSITION_REASON_SEEK));
            if (playbackState != STATE_IDLE) {
                startLoad();
            }
        }
        afterChange(wasPlaying);
    }

    @Override
    public long getCurrentPosition() {
        if (!isPlaying()) {
            return positionMs;
        }
        long elapsed = SystemClock.uptimeMillis() - positionUptimeMs;
        long position = positionMs + (long) (elapsed * playbackParameters.speed);
        if (durationMs != TIME_UNSET && position > durationMs) {
            position = durationMs;
        }
        return position;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public int getCurrentMediaItemIndex() {
        return currentIndex;
    }

    public int getMediaItemCount() {
        return mediaItems.size();
    }

    public MediaItem getCurrentMediaItem() {
        return mediaItems.isEmpty() ? null : mediaItems.get(currentIndex);
    }

    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) {
            return;
        }
        // Only stored: ExoPlayer also sends onRepeatModeChanged to its listeners.
        this.repeatMode = repeatMode;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        PlaybackParameters parameters = playbackParameters != null ? playbackParameters : PlaybackParameters.DEFAULT;
        boolean wasPlaying = isPlaying();
        syncPosition();
        // ExoPlayer also sends onPlaybackParametersChanged; here the new speed only changes how
        // fast the position clock runs.
        this.playbackParameters = parameters;
        afterChange(wasPlaying);
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    public void setVolume(float volume) {
        float constrained = Math.max(0f, Math.min(1f, volume));
        if (this.volume == constrained) {
            return;
        }
        // Only stored: nothing is played, and no onVolumeChanged is sent as ExoPlayer does.
        this.volume = constrained;
    }

    public float getVolume() {
        return volume;
    }

    public Tracks getCurrentTracks() {
        return tracks;
    }

    @Override
    public DeviceDetails getDeviceInfo() {
        return DeviceDetails.LOCAL;
    }

    /** Fixes the position reached so far, so that a change of play state or speed counts from now. */
    void syncPosition() {
        positionMs = getCurrentPosition();
        positionUptimeMs = SystemClock.uptimeMillis();
    }

    void setState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        notifyListeners(l -> l.onPlaybackStateChanged(state));
    }

    /** Plans the end of the current item and reports a change of isPlaying. */
    void afterChange(boolean wasPlaying) {
        handler.removeCallbacks(endOfItemAction);
        boolean playing = isPlaying();
        if (playing && durationMs != TIME_UNSET) {
            long remaining = Math.max(0, durationMs - positionMs);
            handler.postAtTime(endOfItemAction, positionUptimeMs + (long) Math.ceil(remaining / playbackParameters.speed));
        }
        if (wasPlaying != playing) {
            notifyListeners(l -> l.onIsPlayingChanged(playing));
        }
    }

    /** Forgets what was known about the current item's media. */
    void resetMedia() {
        loadGeneration++;
        mediaOpened = false;
        durationMs = TIME_UNSET;
        tracks = Tracks.EMPTY;
    }

    void changeItem(int index, long position) {
        currentIndex = index;
        positionMs = position;
        resetMedia();
    }

    /** Goes to STATE_BUFFERING and checks the current item on a worker thread. */
    void startLoad() {
        if (released) {
            return;
        }
        final int generation = ++loadGeneration;
        setState(STATE_BUFFERING);
        MediaItem item = getCurrentMediaItem();
        final Uri uri = item.localConfiguration != null ? item.localConfiguration.uri : null;
        final String agent = userAgent;
        final Context appContext = context;
        Thread worker = new Thread(() -> {
            OpenResult result;
            try {
                result = open(appContext, uri, agent);
            } catch (RuntimeException e) {
                result = failure("Cannot open " + uri, e);
            }
            OpenResult opened = result;
            handler.post(() -> {
                if (generation == loadGeneration && !released) {
                    onOpened(opened);
                }
            });
        }, "ExoPlayer-open");
        worker.setDaemon(true);
        worker.start();
    }

    void onOpened(OpenResult result) {
        boolean wasPlaying = isPlaying();
        syncPosition();
        if (result.error != null) {
            playerError = result.error;
            // ExoPlayer also sends onPlayerErrorChanged with the error; only onPlayerError is
            // called here.
            notifyListeners(l -> l.onPlayerError(result.error));
            setState(STATE_IDLE);
        } else {
            mediaOpened = true;
            durationMs = result.durationMs;
            if (durationMs != TIME_UNSET && positionMs > durationMs) {
                positionMs = durationMs;
            }
            // No onTracksChanged is sent, unlike ExoPlayer; a listener has to read
            // getCurrentTracks once STATE_READY is reported.
            tracks = result.tracks;
            if (result.videoSize.width > 0 && result.videoSize.height > 0) {
                notifyListeners(l -> l.onVideoSizeChanged(result.videoSize));
            }
            setState(STATE_READY);
        }
        afterChange(wasPlaying);
    }

    /** The current item has played to its end: repeat it, go on to the next one, or end. */
    void onEndOfItem() {
        if (!isPlaying() || durationMs == TIME_UNSET) {
            return;
        }
        syncPosition();
        if (positionMs < durationMs) {
            afterChange(true);
            return;
        }
        int count = mediaItems.size();
        int next = currentIndex + 1 < count ? currentIndex + 1 : (repeatMode == REPEAT_MODE_ALL ? 0 : -1);
        if (repeatMode == REPEAT_MODE_ONE || next == currentIndex) {
            positionMs = 0;
            MediaItem item = getCurrentMediaItem();
            notifyListeners(l -> l.onPositionDiscontinuity(DISCONTINUITY_REASON_AUTO_TRANSITION));
            notifyListeners(l -> l.onMediaItemTransition(item, MEDIA_ITEM_TRANSITION_REASON_REPEAT));
        } else if (next >= 0) {
            changeItem(next, 0);
            MediaItem item = getCurrentMediaItem();
            notifyListeners(l -> l.onPositionDiscontinuity(DISCONTINUITY_REASON_AUTO_TRANSITION));
            notifyListeners(l -> l.onMediaItemTransition(item, MEDIA_ITEM_TRANSITION_REASON_AUTO));
            startLoad();
        } else {
            positionMs = durationMs;
            setState(STATE_ENDED);
        }
        afterChange(true);
    }

    /** What the worker found out about one item. */
    static final class OpenResult {
        final PlaybackError error;
        long durationMs = TIME_UNSET;
        Tracks tracks = Tracks.EMPTY;
        VideoSize videoSize = VideoSize.UNKNOWN;

        OpenResult(PlaybackError error) {
            this.error = error;
        }
    }

    /** Runs on the worker thread: checks that the media can be opened, then reads what it can. */
    static OpenResult open(Context context, Uri uri, String userAgent) {
        if (uri == null) {
            return failure("The media item has no URI", null);
        }
        String scheme = uri.getScheme();
        boolean isFile = scheme == null || "file".equalsIgnoreCase(scheme);
        boolean isHttp = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        boolean isContent = "content".equalsIgnoreCase(scheme) || "android.resource".equalsIgnoreCase(scheme);
        String path = scheme == null ? uri.toString() : uri.getPath();
        try {
            if (isFile) {
                File file = new File(path == null ? "" : path);
                if (!file.isFile()) {
                    return failure("File not found: " + path, null);
                }
                if (!file.canRead()) {
                    return failure("Cannot read " + path, null);
                }
            } else if (isHttp) {
                int status = httpStatus(uri.toString(), "HEAD", userAgent);
                if (status == HttpURLConnection.HTTP_BAD_METHOD || status == HttpURLConnection.HTTP_NOT_IMPLEMENTED) {
                    status = httpStatus(uri.toString(), "GET", userAgent);
                }
                if (status < 200 || status > 299) {
                    return failure("HTTP status " + status + " for " + uri, null);
                }
            } else if (isContent) {
                AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
                if (descriptor == null) {
                    return failure("Cannot open " + uri, null);
                }
                descriptor.close();
            } else {
                return failure("Unsupported URI scheme: " + scheme, null);
            }
        } catch (IOException | SecurityException e) {
            return failure(e.getMessage(), e);
        }

        OpenResult result = new OpenResult(null);
        Map<String, String> headers = userAgent != null
                ? Collections.singletonMap("User-Agent", userAgent) : Collections.emptyMap();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (isFile) {
                retriever.setDataSource(path);
            } else if (isHttp) {
                retriever.setDataSource(uri.toString(), headers);
            } else {
                retriever.setDataSource(context, uri);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                result.durationMs = Long.parseLong(duration.trim());
            }
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (width != null && height != null) {
                int w = Integer.parseInt(width.trim());
                int h = Integer.parseInt(height.trim());
                int degrees = rotation != null ? Integer.parseInt(rotation.trim()) : 0;
                result.videoSize = degrees == 90 || degrees == 270 ? new VideoSize(h, w) : new VideoSize(w, h);
            }
        } catch (Throwable e) {
            // Unreadable metadata: the duration stays TIME_UNSET and the video size unknown.
        } finally {
            try {
                retriever.release();
            } catch (Throwable ignored) {
                // Nothing was held.
            }
        }

        ArrayList<TracksGroup> groups = new ArrayList<>();
        MediaExtractor extractor = new MediaExtractor();
        try {
            if (isFile) {
                extractor.setDataSource(path);
            } else if (isHttp) {
                extractor.setDataSource(uri.toString(), headers);
            } else {
                extractor.setDataSource(context, uri, null);
            }
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mimeType = format.getString(MediaFormat.KEY_MIME);
                String language = format.containsKey(MediaFormat.KEY_LANGUAGE)
                        ? normalizeLanguageCode(format.getString(MediaFormat.KEY_LANGUAGE)) : null;
                groups.add(new TracksGroup(new TrackGroup(trackType(mimeType), new Format(mimeType, language, null))));
            }
        } catch (Throwable e) {
            // Unreadable container: no tracks are listed.
            groups.clear();
        } finally {
            try {
                extractor.release();
            } catch (Throwable ignored) {
                // Nothing was held.
            }
        }
        result.tracks = new Tracks(groups);
        return result;
    }

    static OpenResult failure(String message, Throwable cause) {
        return new OpenResult(new PlaybackError(message, cause));
    }

    static int httpStatus(String url, String method, String userAgent) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(HTTP_TIMEOUT_MS);
            connection.setReadTimeout(HTTP_TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if ("GET".equals(method)) {
                connection.setRequestProperty("Range", "bytes=0-0");
            }
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    /** C.TRACK_TYPE_* for a sample MIME type; text/ and application/ count as text, as the app does. */
    static int trackType(String mimeType) {
        if (mimeType == null) {
            return TrackGroup.TRACK_TYPE_UNKNOWN;
        } else if (mimeType.startsWith("audio/")) {
            return TrackGroup.TRACK_TYPE_AUDIO;
        } else if (mimeType.startsWith("video/")) {
            return TrackGroup.TRACK_TYPE_VIDEO;
        } else if (mimeType.startsWith("text/") || mimeType.startsWith("application/")) {
            // media3's MimeTypes.getTrackType counts only some application/ types as text;
            // application/id3, for one, is TRACK_TYPE_METADATA there.
            return TrackGroup.TRACK_TYPE_TEXT;
        } else if (mimeType.startsWith("image/")) {
            return TrackGroup.TRACK_TYPE_IMAGE;
        }
        return TrackGroup.TRACK_TYPE_UNKNOWN;
    }

    /** Lower case with "-" between parts, and a three-letter language ("eng") as its two-letter one ("en"). */
    static String normalizeLanguageCode(String language) {
        if (language == null) {
            return null;
        }
        String code = language.replace('_', '-').toLowerCase(Locale.ROOT);
        String main = code.split("-", 2)[0];
        if (main.length() == 3) {
            for (String twoLetter : Locale.getISOLanguages()) {
                try {
                    // Only terminology codes match: "ger" stays "ger" here, while media3's
                    // Util.normalizeLanguageCode also maps such bibliographic codes, giving "de".
                    // Example: "eng_US" becomes "eng-us", then "en-us".
                    if (new Locale(twoLetter).getISO3Language().equals(main)) {
                        return twoLetter + code.substring(3);
                    }
                } catch (MissingResourceException e) {
                    // This language has no three-letter code.
                }
            }
        }
        return code;
    }
}
