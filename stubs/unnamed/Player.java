// Stand-in for media3's Player interface: the calls the app and PlayerView make on a player of any
// kind. Implemented by ExoPlayer (the local player), RemoteCastPlayer and CastPlayer (Cast).
package unnamed;

import java.util.List;

/**
 * Only these calls exist here, while media3's Player declares many more, such as stop, release and
 * track queries.
 */
public interface Player {
    /** C.TIME_UNSET: a time or duration that is not known. */
    long TIME_UNSET = -9223372036854775807L;

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;

    int MEDIA_ITEM_TRANSITION_REASON_REPEAT = 0;
    int MEDIA_ITEM_TRANSITION_REASON_AUTO = 1;
    int MEDIA_ITEM_TRANSITION_REASON_SEEK = 2;
    int MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED = 3;

    int DISCONTINUITY_REASON_AUTO_TRANSITION = 0;
    int DISCONTINUITY_REASON_SEEK = 1;

    void addListener(PlayerEventListener listener);

    void removeListener(PlayerEventListener listener);

    void setMediaItem(MediaItem mediaItem, long startPositionMs);

    void setMediaItems(List mediaItems, int startIndex, long startPositionMs);

    void prepare();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void play();

    void pause();

    boolean isPlaying();

    int getPlaybackState();

    void seekTo(long positionMs);

    void seekTo(int mediaItemIndex, long positionMs);

    long getCurrentPosition();

    long getDuration();

    int getCurrentMediaItemIndex();

    DeviceDetails getDeviceInfo();
}
