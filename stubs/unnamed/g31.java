// Stand-in for media3's MediaItem.LocalConfiguration (shrunk g31): the media URI with its DRM and
// side-loaded subtitle settings (the MIME type, stream keys and image duration the app passes are
// not needed here).
package unnamed;

import android.net.Uri;

import java.util.List;

import com.google.common.collect.ImmutableList;

public final class g31 {
    public final Uri uri;
    public final DrmConfiguration drmConfiguration;
    public final ImmutableList<?> subtitleConfigurations;

    public g31(Uri uri, String mimeType, DrmConfiguration drmConfiguration, List<?> streamKeys,
               ImmutableList<?> subtitleConfigurations, long imageDurationMs) {
        this.uri = uri;
        this.drmConfiguration = drmConfiguration;
        this.subtitleConfigurations = subtitleConfigurations;
    }
}
