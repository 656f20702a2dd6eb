// Stand-in for media3's MediaItem.LiveConfiguration.Builder (shrunk e31): the app sets nothing on it.
package unnamed;

public final class e31 {
}
