// Stand-in for media3's MimeTypes (shrunk r91): p = normalizeMimeType. The app passes only the
// subtitle types application/x-subrip and text/vtt, which need no mapping: p lower-cases the type.
package unnamed;

import java.util.Locale;

public final class r91 {
    private r91() {
    }

    public static String p(String mimeType) {
        return mimeType == null ? null : mimeType.toLowerCase(Locale.ROOT);
    }
}
