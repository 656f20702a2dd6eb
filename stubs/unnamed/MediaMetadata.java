// Stand-in for media3's MediaMetadata, built from a MediaMetadataBuilder. Only a Cast receiver
// would show the title, and none is found here, so it is not kept.
package unnamed;

public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata(new MediaMetadataBuilder());

    public MediaMetadata(MediaMetadataBuilder builder) {
    }
}
