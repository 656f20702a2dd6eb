// Stand-in for media3's MediaItem.SubtitleConfiguration: a side-loaded subtitle file.
package unnamed;

import android.net.Uri;

public final class SubtitleConfiguration {
    public final Uri uri;
    public final String mimeType;

    /**
     * The builder's selectionFlags are dropped here; media3 keeps them on the configuration.
     */
    public SubtitleConfiguration(SubtitleConfigurationBuilder builder) {
        this.uri = builder.uri;
        this.mimeType = builder.mimeType;
    }
}
