// Stand-in for media3's MediaItem.LiveConfiguration.Builder (shrunk e31): no live offset set.
package unnamed;

public final class e31 {
    public long targetOffsetMs = ai1.TIME_UNSET;
}
