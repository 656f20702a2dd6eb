// Stand-in for media3's BasePlayer: the listener list, and the calls a player derives from its
// others (play, pause, seekTo(position), setMediaItem, isPlaying).
package unnamed;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import com.google.common.base.Preconditions;

public abstract class BasePlayer implements Player {
    final CopyOnWriteArrayList<PlayerEventListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(PlayerEventListener listener) {
        listeners.addIfAbsent(Preconditions.checkNotNull(listener, "listener"));
    }

    @Override
    public void removeListener(PlayerEventListener listener) {
        listeners.remove(listener);
    }

    /** Calls each listener registered now; a listener added or removed meanwhile does not count. */
    final void notifyListeners(Consumer<PlayerEventListener> event) {
        for (PlayerEventListener listener : listeners) {
            event.accept(listener);
        }
    }

    @Override
    public final void play() {
        setPlayWhenReady(true);
    }

    @Override
    public final void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public final void seekTo(long positionMs) {
        seekTo(getCurrentMediaItemIndex(), positionMs);
    }

    public final void setMediaItem(MediaItem mediaItem) {
        setMediaItems(Collections.singletonList(mediaItem), 0, 0);
    }

    @Override
    public final void setMediaItem(MediaItem mediaItem, long startPositionMs) {
        setMediaItems(Collections.singletonList(mediaItem), 0, startPositionMs);
    }

    @Override
    public boolean isPlaying() {
        // Playback suppression is not counted here; media3's isPlaying also requires
        // getPlaybackSuppressionReason() to be PLAYBACK_SUPPRESSION_REASON_NONE.
        return getPlaybackState() == STATE_READY && getPlayWhenReady();
    }
}
