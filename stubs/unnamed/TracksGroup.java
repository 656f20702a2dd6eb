// Stand-in for media3's Tracks.Group: one track group of the current media (info = its TrackGroup).
package unnamed;

public final class TracksGroup {
    public final TrackGroup info;

    public TracksGroup(TrackGroup info) {
        this.info = info;
    }
}
