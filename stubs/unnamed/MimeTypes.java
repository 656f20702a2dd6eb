// Stand-in for media3's MimeTypes. The app passes only the subtitle types application/x-subrip and
// text/vtt, which need no mapping: normalizeMimeType lower-cases the type.
package unnamed;

import java.util.Locale;

public final class MimeTypes {
    private MimeTypes() {
    }

    public static String normalizeMimeType(String mimeType) {
        return mimeType == null ? null : mimeType.toLowerCase(Locale.ROOT);
    }
}
