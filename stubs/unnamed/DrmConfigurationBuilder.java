// Stand-in for media3's MediaItem.DrmConfiguration.Builder: the DRM scheme and the licence server
// URI. Both stay null for clear media.
package unnamed;

import android.net.Uri;

import java.util.UUID;

public final class DrmConfigurationBuilder {
    public UUID scheme;
    public Uri licenseUri;
}
