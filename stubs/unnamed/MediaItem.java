// Stand-in for media3's MediaItem (shrunk k31): what to play. localConfiguration (the older name
// playbackProperties refers to the same object) holds the URI, DRM and subtitle settings; the
// other parts the app passes (id, clipping, live, metadata, request) are not needed to play here.
package unnamed;

import android.net.Uri;

import java.util.Collections;

import com.google.common.collect.ImmutableList;

public final class MediaItem {
    public final g31 localConfiguration;
    public final g31 playbackProperties;

    public MediaItem(String mediaId, b31 clippingConfiguration, g31 localConfiguration, f31 liveConfiguration,
                     r31 mediaMetadata, h31 requestMetadata) {
        this.localConfiguration = localConfiguration;
        this.playbackProperties = localConfiguration;
    }

    public static MediaItem fromUri(Uri uri) {
        g31 localConfiguration = new g31(uri, null, null, Collections.emptyList(), ImmutableList.of(), Player.TIME_UNSET);
        return new MediaItem("", new b31(new ve0()), localConfiguration, new f31(new e31()), r31.E, h31.a);
    }
}
