// Stand-in for media3's MimeTypes (shrunk r91): p = normalizeMimeType.
package unnamed;

import java.util.Locale;

public final class r91 {
    private r91() {
    }

    public static String p(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        mimeType = mimeType.toLowerCase(Locale.US);
        switch (mimeType) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            default:
                return mimeType;
        }
    }
}
