// Stand-in for media3's MediaItem.SubtitleConfiguration.Builder (shrunk mi0): j = MIME type,
// h = selection flags (C.SELECTION_FLAG_DEFAULT = 1).
package unnamed;

import android.net.Uri;

public final class mi0 {
    public final Uri uri;
    public String j;
    public int h;

    public mi0(Uri uri) {
        this.uri = uri;
    }
}
