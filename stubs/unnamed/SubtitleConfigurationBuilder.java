// Stand-in for media3's MediaItem.SubtitleConfiguration.Builder: the subtitle file's URI, MIME type
// and selection flags (C.SELECTION_FLAG_DEFAULT = 1).
package unnamed;

import android.net.Uri;

public final class SubtitleConfigurationBuilder {
    public final Uri uri;
    public String mimeType;
    public int selectionFlags;

    public SubtitleConfigurationBuilder(Uri uri) {
        this.uri = uri;
    }
}
