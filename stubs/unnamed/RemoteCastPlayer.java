// Stand-in for media3-cast's RemoteCastPlayer, the player on a Cast receiver. No receiver is ever
// found here, so there is never a session: remoteMediaClient (the session's remote media client)
// stays null and the player stays STATE_IDLE, as the real one does without a session. It keeps the
// playlist, position and play/pause it is given and tells its listeners of them.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RemoteCastPlayer extends BasePlayer {
    /** The remote media client of the current Cast session; null while there is none. */
    public Object remoteMediaClient;
    final ArrayList<MediaItem> mediaItems = new ArrayList<>();
    int currentIndex;
    long positionMs;
    boolean playWhenReady;

    /**
     * The builder is ignored, so none of its settings reach this player, unlike media3-cast, which
     * builds the player from them.
     */
    public RemoteCastPlayer(RemoteCastPlayerBuilder builder) {
    }

    @Override
    public void setMediaItems(List mediaItems, int startIndex, long startPositionMs) {
        this.mediaItems.clear();
        for (Object item : mediaItems) {
            this.mediaItems.add((MediaItem) item);
        }
        currentIndex = this.mediaItems.isEmpty() ? 0 : startIndex;
        positionMs = startPositionMs == TIME_UNSET ? 0 : startPositionMs;
        MediaItem item = this.mediaItems.isEmpty() ? null : this.mediaItems.get(currentIndex);
        notifyListeners(l -> l.onMediaItemTransition(item, MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED));
    }

    /** Loading needs a Cast session; without one there is nothing to prepare. */
    @Override
    public void prepare() {
    }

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
    public DeviceDetails getDeviceInfo() {
        return DeviceDetails.REMOTE;
    }
}
