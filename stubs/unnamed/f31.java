// Stand-in for media3's MediaItem.LiveConfiguration (shrunk f31), built from an e31. No live
// stream settings are used here, so it holds nothing.
package unnamed;

public final class f31 {
    public f31(e31 builder) {
    }
}
