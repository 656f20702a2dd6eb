// Stand-in for media3's MediaItem.LiveConfiguration (shrunk f31), built from an e31.
package unnamed;

public final class f31 {
    public final long targetOffsetMs;

    public f31(e31 builder) {
        this.targetOffsetMs = builder.targetOffsetMs;
    }
}
