/*
 * Immutable record of a named chunk with its duration and read-only views of its source and sample
 * lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaChunkInfo {

    public final String name;
    public final long durationUs;
    public final List sources;
    public final List samples;

    public MediaChunkInfo(String name, long durationUs, ArrayList sourcesArray,
                          List sampleProperties) {
        this.name = name;
        this.durationUs = durationUs;
        // unmodifiableList wraps without copying, so later changes to the caller's lists still
        // show through these views.
        this.sources = Collections.unmodifiableList(sourcesArray);
        this.samples = Collections.unmodifiableList(sampleProperties);
    }
}
