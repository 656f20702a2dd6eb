// Stand-in for media3's MediaItem: what to play. localConfiguration (the older name
// playbackProperties refers to the same object) holds the URI, DRM and subtitle settings; the
// other parts the app passes (id, clipping, live, metadata, request) are not needed to play here.
package unnamed;

import android.net.Uri;

import java.util.Collections;

import com.google.common.collect.ImmutableList;

public final class MediaItem {
    public final LocalConfiguration localConfiguration;
    public final LocalConfiguration playbackProperties;

    /**
     * mediaId, clipping, live, metadata and request are dropped, so this stub has no mediaId or
     * mediaMetadata fields, which media3's MediaItem exposes.
     */
    public MediaItem(String mediaId, ClippingConfiguration clippingConfiguration, LocalConfiguration localConfiguration, LiveConfiguration liveConfiguration,
                     MediaMetadata mediaMetadata, RequestMetadata requestMetadata) {
        this.localConfiguration = localConfiguration;
        this.playbackProperties = localConfiguration;
    }

    public static MediaItem fromUri(Uri uri) {
        LocalConfiguration localConfiguration = new LocalConfiguration(uri, null, null, Collections.emptyList(), ImmutableList.of(), Player.TIME_UNSET);
        return new MediaItem("", new ClippingConfiguration(new ClippingConfigurationBuilder()), localConfiguration, new LiveConfiguration(new LiveConfigurationBuilder()), MediaMetadata.EMPTY, RequestMetadata.EMPTY);
    }
}
