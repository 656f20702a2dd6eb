// Stand-in for media3's MediaItem.DrmConfiguration: the DRM scheme and licence URI.
package unnamed;

import android.net.Uri;

import java.util.UUID;

import com.google.common.base.Preconditions;

public final class DrmConfiguration {
    public final UUID scheme;
    public final Uri licenseUri;

    public DrmConfiguration(DrmConfigurationBuilder builder) {
        this.scheme = Preconditions.checkNotNull(builder.scheme, "scheme");
        this.licenseUri = builder.licenseUri;
    }
}
