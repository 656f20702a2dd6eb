// Stand-in for media3's Format, as far as a track list shows it: sample MIME type, language (a
// normalised code such as "en", or "und") and label (null when the container names none).
package unnamed;

/**
 * Holds three fields only; media3's Format is built through Format.Builder and carries many more.
 */
public final class Format {
    public final String mimeType;
    public final String language;
    public final String label;

    public Format(String mimeType, String language, String label) {
        this.mimeType = mimeType;
        this.language = language;
        this.label = label;
    }
}
