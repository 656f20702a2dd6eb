// Stand-in for media3's MediaItem.LocalConfiguration (shrunk g31): the media URI with its DRM and
// side-loaded subtitle settings (the MIME type, stream keys and image duration the app passes are
// not needed here).
package unnamed;

import android.net.Uri;

import java.util.List;

public final class g31 {
    public final Uri uri;
    public final DrmConfiguration drmConfiguration;
    public final wq0<?> subtitleConfigurations;

    public g31(Uri uri, String mimeType, DrmConfiguration drmConfiguration, List<?> streamKeys,
               wq0<?> subtitleConfigurations, long imageDurationMs) {
        this.uri = uri;
        this.drmConfiguration = drmConfiguration;
        this.subtitleConfigurations = subtitleConfigurations;
    }
}
