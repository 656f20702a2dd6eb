// Stand-in for media3's MediaItem.ClippingConfiguration (shrunk b31), built from a ve0. Nothing is
// clipped here, so it holds nothing.
package unnamed;

public final class b31 {
    public b31(ve0 builder) {
    }
}
