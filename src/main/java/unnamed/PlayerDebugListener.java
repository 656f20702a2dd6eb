package unnamed;

import android.util.Log;

/**
 * Logs the local player's state changes, item changes and errors under "UVX_PLAYER".
 */
public final class PlayerDebugListener implements PlayerEventListener {
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Log.d("UVX_PLAYER", "Playback state: " + playbackState);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Log.d("UVX_PLAYER", "Media item transition, reason " + reason);
    }

    @Override
    public void onPlayerError(PlaybackError error) {
        Log.e("UVX_PLAYER", "Player error", error);
    }
}
