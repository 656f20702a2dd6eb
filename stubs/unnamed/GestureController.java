// Stand-in for media3's PlaybackParameters (shrunk mh1): the playback speed.
package unnamed;

public final class GestureController {
    public static final GestureController DEFAULT = new GestureController(1f);

    public final float speed;

    public GestureController(float speed) {
        this.speed = speed;
    }
}
