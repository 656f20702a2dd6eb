// Stand-in for media3's MediaItem.LocalConfiguration (shrunk g31): the media URI with its DRM and
// side-loaded subtitle settings.
package unnamed;

import android.net.Uri;

import java.util.List;

public final class g31 {
    public final Uri uri;
    public final String mimeType;
    public final DrmConfiguration drmConfiguration;
    public final List<?> streamKeys;
    public final wq0<?> subtitleConfigurations;
    public final long imageDurationMs;

    public g31(Uri uri, String mimeType, DrmConfiguration drmConfiguration, List<?> streamKeys,
               wq0<?> subtitleConfigurations, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drmConfiguration = drmConfiguration;
        this.streamKeys = streamKeys;
        this.subtitleConfigurations = subtitleConfigurations;
        this.imageDurationMs = imageDurationMs;
    }
}
