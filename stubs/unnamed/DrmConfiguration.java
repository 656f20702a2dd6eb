// Stand-in for media3's MediaItem.DrmConfiguration (shrunk d31): the DRM scheme and licence URI.
package unnamed;

import android.net.Uri;

import java.util.UUID;

import com.google.common.base.Preconditions;

public final class DrmConfiguration {
    public final UUID scheme;
    public final Uri licenseUri;

    public DrmConfiguration(c31 builder) {
        this.scheme = Preconditions.checkNotNull(builder.i, "scheme");
        this.licenseUri = builder.j;
    }
}
