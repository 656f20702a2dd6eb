// Stand-in for media3's MediaItem.LocalConfiguration: the media URI with its DRM and side-loaded
// subtitle settings (the MIME type, stream keys and image duration the app passes are not needed
// here).
package unnamed;

import android.net.Uri;

import java.util.List;

import com.google.common.collect.ImmutableList;

public final class LocalConfiguration {
    public final Uri uri;
    public final DrmConfiguration drmConfiguration;
    public final ImmutableList<SubtitleConfiguration> subtitleConfigurations;

    /**
     * mimeType, streamKeys and imageDurationMs are dropped, whereas media3's LocalConfiguration
     * keeps each as a field.
     */
    public LocalConfiguration(Uri uri, String mimeType, DrmConfiguration drmConfiguration, List<?> streamKeys,
               ImmutableList<SubtitleConfiguration> subtitleConfigurations, long imageDurationMs) {
        this.uri = uri;
        this.drmConfiguration = drmConfiguration;
        this.subtitleConfigurations = subtitleConfigurations;
    }
}
