// Stand-in for media3's MediaItem.ClippingConfiguration.Builder (shrunk ve0): the whole media by
// default (end = C.TIME_END_OF_SOURCE).
package unnamed;

public final class ve0 {
    public long startPositionMs = 0;
    public long endPositionMs = Long.MIN_VALUE;
}
