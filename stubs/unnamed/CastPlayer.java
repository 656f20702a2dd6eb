// Stand-in for media3-cast's CastPlayer: a Player that plays on its implementation's
// current player (the local ExoPlayer, since no Cast receiver is found) and takes listeners
// for both the local and the remote player.
package unnamed;

import java.util.List;

/**
 * Every call goes to impl.current, which is final, so playback never moves to the remote player,
 * unlike the media3 CastPlayer, which switches from its local to its remote player when a Cast
 * session starts.
 */
public final class CastPlayer implements Player {
    public final CastPlayerImpl impl;

    public CastPlayer(CastPlayerImpl impl) {
        this.impl = impl;
    }

    Player player() {
        return impl.current;
    }

    @Override
    public void addListener(PlayerEventListener listener) {
        impl.local.addListener(listener);
        impl.remote.addListener(listener);
    }

    @Override
    public void removeListener(PlayerEventListener listener) {
        impl.local.removeListener(listener);
        impl.remote.removeListener(listener);
    }

    public void release() {
        impl.local.release();
        impl.remote.release();
    }

    @Override
    public void setMediaItem(MediaItem mediaItem, long startPositionMs) {
        player().setMediaItem(mediaItem, startPositionMs);
    }

    @Override
    public void setMediaItems(List mediaItems, int startIndex, long startPositionMs) {
        player().setMediaItems(mediaItems, startIndex, startPositionMs);
    }

    @Override
    public void prepare() {
        player().prepare();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        player().setPlayWhenReady(playWhenReady);
    }

    @Override
    public boolean getPlayWhenReady() {
        return player().getPlayWhenReady();
    }

    @Override
    public void play() {
        player().play();
    }

    @Override
    public void pause() {
        player().pause();
    }

    @Override
    public boolean isPlaying() {
        return player().isPlaying();
    }

    @Override
    public int getPlaybackState() {
        return player().getPlaybackState();
    }

    @Override
    public void seekTo(long positionMs) {
        player().seekTo(positionMs);
    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
        player().seekTo(mediaItemIndex, positionMs);
    }

    @Override
    public long getCurrentPosition() {
        return player().getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player().getDuration();
    }

    @Override
    public int getCurrentMediaItemIndex() {
        return player().getCurrentMediaItemIndex();
    }

    @Override
    public DeviceDetails getDeviceInfo() {
        return player().getDeviceInfo();
    }
}
