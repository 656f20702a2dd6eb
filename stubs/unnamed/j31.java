// Stand-in for media3's MediaItem.SubtitleConfiguration (shrunk j31): a side-loaded subtitle file.
package unnamed;

import android.net.Uri;

public final class j31 {
    public final Uri uri;
    public final String mimeType;

    public j31(mi0 builder) {
        this.uri = builder.uri;
        this.mimeType = builder.j;
    }
}
