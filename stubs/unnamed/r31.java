// Stand-in for media3's MediaMetadata (shrunk r31), built from a p31; E = EMPTY. Only a Cast
// receiver would show the title, and none is found here, so it is not kept.
package unnamed;

public final class r31 {
    public static final r31 E = new r31(new p31());

    public r31(p31 builder) {
    }
}
