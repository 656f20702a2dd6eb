// Stand-in for media3's MediaItem.RequestMetadata (shrunk h31); a = EMPTY, the only value used.
package unnamed;

public final class h31 {
    public static final h31 a = new h31();

    private h31() {
    }
}
