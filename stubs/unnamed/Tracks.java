// Stand-in for media3's Tracks (getCurrentTracks()): one group per track of the current media.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class Tracks {
    public static final Tracks EMPTY = new Tracks(Collections.emptyList());

    public final List<TracksGroup> groups;

    public Tracks(List<TracksGroup> groups) {
        this.groups = Collections.unmodifiableList(groups);
    }

    public boolean isEmpty() {
        return groups.isEmpty();
    }
}
