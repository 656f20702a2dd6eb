// Stand-in for media3's MediaItem.DrmConfiguration.Builder (shrunk c31): i = DRM scheme,
// j = licence server URI. Both stay null for clear media.
package unnamed;

import android.net.Uri;

import java.util.UUID;

public final class c31 {
    public UUID i;
    public Uri j;
}
