// Stand-in for media3's MediaMetadata.Builder: the title.
package unnamed;

public final class MediaMetadataBuilder {
    /**
     * A public field, where media3's Builder sets the title through setTitle.
     */
    public CharSequence title;
}
