// Stand-in for media3's Tracks.Group: one track group of the current media (info = its TrackGroup).
package unnamed;

public final class TrackHolder {
    public final TrackInfo info;

    public TrackHolder(TrackInfo info) {
        this.info = info;
    }
}
