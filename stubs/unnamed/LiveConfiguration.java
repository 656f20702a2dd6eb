// Stand-in for media3's MediaItem.LiveConfiguration, built from a LiveConfigurationBuilder. No live
// stream settings are used here, so it holds nothing.
package unnamed;

public final class LiveConfiguration {
    public LiveConfiguration(LiveConfigurationBuilder builder) {
    }
}
