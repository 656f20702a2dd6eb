// Stand-in for media3's MediaItem.ClippingConfiguration (shrunk b31), built from a ve0.
package unnamed;

public final class b31 {
    public final long startPositionMs;
    public final long endPositionMs;

    public b31(ve0 builder) {
        this.startPositionMs = builder.startPositionMs;
        this.endPositionMs = builder.endPositionMs;
    }
}
