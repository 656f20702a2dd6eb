// Stand-in for media3's Tracks (getCurrentTracks()): one group per track of the current media.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class TrackGroups {
    public static final TrackGroups EMPTY = new TrackGroups(Collections.emptyList());

    public final List<TrackHolder> groups;

    public TrackGroups(List<TrackHolder> groups) {
        this.groups = Collections.unmodifiableList(groups);
    }

    public boolean isEmpty() {
        return groups.isEmpty();
    }
}
