// Stand-in for media3's PlaybackParameters (shrunk mh1): playback speed and pitch.
package unnamed;

public final class GestureController {
    public static final GestureController DEFAULT = new GestureController(1f);

    public final float speed;
    public final float pitch;

    public GestureController(float speed) {
        this(speed, 1f);
    }

    public GestureController(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
