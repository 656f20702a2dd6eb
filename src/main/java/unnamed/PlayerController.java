/*
 * Builds a controller from a PlaybackHelper. It copies the context, lazy-preparation flag,
 * bandwidth estimator and track picker out of the helper, then creates a load coordinator from the
 * helper's event listener, that picker and that estimator. Listener set and renderer state map
 * start empty, the last position starts at the unset marker, no seek index is pending (-1) and
 * playback state is 0.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PlayerController {


    public DefaultAnalyticsFactory timeline;
    public final long releaseTimeoutMs;
    public final TrackPicker trackSelector;
    public long lastPositionUs;

    public EventDispatcher eventDispatcher;
    public final LoadCoordinator loadControl;
    public final SourceProvider mediaSourceFactory;
    public final Context context;
    public static final EmptyValue NO_OP_RESULT = new EmptyValue(0);
    public final boolean useLazyPreparation;
    public final BandwidthEstimator bandwidthMeter;
    public boolean isReleased;
    /**
     * A copy-on-write set lets listeners be added or removed while it is being iterated; each
     * iteration walks a snapshot.
     */
    public final CopyOnWriteArraySet listeners;

    public Pair pendingPeriod;
    public int repeatMode;

    public int playbackState;
    public final SparseArray rendererStates;
    public int pendingSeekIndex;

    public PlayerController(PlaybackHelper playerHelper) {
         context = playerHelper.appContext;
         eventDispatcher = new EventDispatcher(
                 5, false);
         // Fails at construction with NullPointerException if the helper has no fallbackHelper.
         mediaSourceFactory = Objects.requireNonNull(playerHelper.fallbackHelper);
         rendererStates = new SparseArray();
         ItemList defaultItems = ItemLists.DEFAULT;
        EmptyMetadata playbackParameters = EmptyMetadata.DEFAULT;
        useLazyPreparation = playerHelper.isConnected;
        bandwidthMeter = playerHelper.policy;
        long holdDuration = playerHelper.timeoutMillis;

        // The timeout is stored negated; the unset marker is kept as is.
        if (holdDuration != -9223372036854775807L) {
            // For example, a timeout of 5000 is stored as -5000; negating the marker would instead
            // turn it into +9223372036854775807.
            releaseTimeoutMs = -holdDuration;
        } else {
            releaseTimeoutMs = -9223372036854775807L;
        }

        trackSelector = playerHelper.queue;
        // trackSelector and bandwidthMeter are already assigned above, so the coordinator receives
        // the helper's values.
        loadControl = new LoadCoordinator(playerHelper.eventListener, trackSelector, bandwidthMeter);
        listeners = new CopyOnWriteArraySet();
        FormatBuilder formatBuilder = new FormatBuilder();
        new Format(formatBuilder);

        lastPositionUs = -9223372036854775807L;
        pendingSeekIndex = -1;
        playbackState = 0;
    }
}
