// Stand-in for media3's Player.Listener: the player callbacks. Every method has an empty default,
// so a listener overrides only what it needs. All calls come on the player's application looper.
package unnamed;

public interface PlayerEventListener {
    /** STATE_IDLE (1), STATE_BUFFERING (2), STATE_READY (3) or STATE_ENDED (4) of Player. */
    default void onPlaybackStateChanged(int playbackState) {
    }

    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    /** True while the player is ready and meant to play, i.e. its position advances. */
    default void onIsPlayingChanged(boolean isPlaying) {
    }

    /** The media could not be opened; the player has gone to STATE_IDLE. */
    default void onPlayerError(PlaybackError error) {
    }

    default void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    default void onPositionDiscontinuity(int reason) {
    }

    default void onVideoSizeChanged(VideoSize videoSize) {
    }

    default void onDeviceInfoChanged(DeviceDetails deviceInfo) {
    }
}
