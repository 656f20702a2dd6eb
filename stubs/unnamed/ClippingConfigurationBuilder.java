// Stand-in for media3's MediaItem.ClippingConfiguration.Builder: the app sets nothing on it (the
// whole media plays).
package unnamed;

public final class ClippingConfigurationBuilder {
}
