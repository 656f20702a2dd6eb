// Stand-in for media3-cast's RemoteCastPlayer (shrunk fq1), the player on a Cast receiver. No
// receiver is ever found here, so there is never a session: D (the session's remote media client)
// stays null and the player stays STATE_IDLE, as the real one does without a session. It keeps the
// settings it is given and tells its listeners of them.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class fq1 extends zm2 {
    public final Context context;
    /** The remote media client of the current Cast session; null while there is none. */
    public Object D;
    final ArrayList<MediaItem> mediaItems = new ArrayList<>();
    int currentIndex;
    long positionMs;
    boolean playWhenReady;
    int repeatMode = REPEAT_MODE_OFF;
    GestureController playbackParameters = GestureController.DEFAULT;
    float volume = 1f;

    public fq1(fz1 builder) {
        this.context = builder.context;
    }

    @Override
    public void setMediaItems(List mediaItems, int startIndex, long startPositionMs) {
        this.mediaItems.clear();
        for (Object item : mediaItems) {
            this.mediaItems.add((MediaItem) item);
        }
        currentIndex = this.mediaItems.isEmpty() ? 0 : startIndex;
        positionMs = startPositionMs == TIME_UNSET ? 0 : startPositionMs;
        MediaItem item = getCurrentMediaItem();
        notifyListeners(l -> l.onMediaItemTransition(item, MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED));
    }

    /** Loading needs a Cast session; without one there is nothing to prepare. */
    @Override
    public void prepare() {
    }

    /** Stopping, too, acts on the receiver's session; without one the player is already idle. */
    @Override
    public void stop() {
    }

    @Override
    public void release() {
        listeners.clear();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        notifyListeners(l -> l.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST));
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return STATE_IDLE;
    }

    @Override
    public PlaybackError getPlayerError() {
        return null;
    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
        currentIndex = mediaItemIndex;
        this.positionMs = positionMs == TIME_UNSET ? 0 : positionMs;
        notifyListeners(l -> l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK));
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    @Override
    public long getDuration() {
        return TIME_UNSET;
    }

    @Override
    public int getCurrentMediaItemIndex() {
        return currentIndex;
    }

    @Override
    public int getMediaItemCount() {
        return mediaItems.size();
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return mediaItems.isEmpty() ? null : mediaItems.get(currentIndex);
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        notifyListeners(l -> l.onRepeatModeChanged(repeatMode));
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setPlaybackParameters(GestureController playbackParameters) {
        this.playbackParameters = playbackParameters != null ? playbackParameters : GestureController.DEFAULT;
        notifyListeners(l -> l.onPlaybackParametersChanged(this.playbackParameters));
    }

    @Override
    public GestureController getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
        notifyListeners(l -> l.onVolumeChanged(this.volume));
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public TrackGroups getCurrentTracks() {
        return TrackGroups.EMPTY;
    }

    @Override
    public VideoSize getVideoSize() {
        return VideoSize.UNKNOWN;
    }

    @Override
    public DeviceDetails getDeviceInfo() {
        return DeviceDetails.REMOTE;
    }
}
