// Stand-in for media3's PlaybackParameters: the playback speed.
package unnamed;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f);

    public final float speed;

    /**
     * No pitch, and no check that speed is positive, unlike media3.
     */
    public PlaybackParameters(float speed) {
        this.speed = speed;
    }
}
