// Stand-in for media3's TrackGroup: a track type (C.TRACK_TYPE_*) and its formats (entries).
package unnamed;

public final class TrackGroup {
    public static final int TRACK_TYPE_UNKNOWN = -1;
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;
    public static final int TRACK_TYPE_IMAGE = 4;

    public final int type;
    public final int length;
    public final Format[] entries;

    /**
     * Empty entries pass here; media3's TrackGroup requires at least one format.
     */
    public TrackGroup(int type, Format... entries) {
        this.type = type;
        this.entries = entries;
        this.length = entries.length;
    }
}
