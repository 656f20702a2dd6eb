// Stand-in for media3's MediaItem.ClippingConfiguration, built from a ClippingConfigurationBuilder.
// Nothing is clipped here, so it holds nothing.
package unnamed;

public final class ClippingConfiguration {
    public ClippingConfiguration(ClippingConfigurationBuilder builder) {
    }
}
