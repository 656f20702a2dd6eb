// Stand-in for media3's MediaItem.LiveConfiguration.Builder: the app sets nothing on it.
package unnamed;

public final class LiveConfigurationBuilder {
}
