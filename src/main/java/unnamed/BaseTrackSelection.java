/*
 * Holds a fixed, non-empty subset of one TrackGroup's tracks, sorted by trackComparator, together
 * with a per-track exclusion deadline. The parallel arrays formats and tracks share one order:
 * position i in either array is the same track. getSelectedFormat and getSelectedIndex both map
 * the position returned by getSelectionIndex through these arrays. blacklist, isBlacklisted and
 * resetBlacklist all read or write blacklistUntil, which is keyed by that sorted position and not
 * by the index in the group. Equality depends on the runtime class, the group and the sorted track
 * indexes.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;

public abstract class BaseTrackSelection implements MediaTrackSelection {
    /**
     * One comparator instance is shared by every selection, so all selections sort their formats
     * the same way.
     */
    public static final EntryComparator trackComparator = new EntryComparator(1);

    /**
     * Holds, for each sorted position, the SystemClock.elapsedRealtime() value in milliseconds
     * until which that track is excluded. Because elapsed realtime is never negative, 0 means the
     * track is not excluded.
     */
    public final long[] blacklistUntil;
    public final int length;
    public final Format[] formats;
    public final int[] tracks;

    /**
     * Lazily filled by hashCode. 0 means "not computed yet", so a real hash of 0 is simply
     * recomputed on every call.
     */
    public int cachedHashCode;

    public final TrackGroup trackGroup;

    public BaseTrackSelection(int type, TrackGroup group, int[] tracks) {
        // An empty track list is rejected here, so every later loop and getSelectionIndex lookup
        // has at least one entry.
        Preconditions.checkArgument(tracks.length > 0);
        // Dereferences the group so that a null group fails at construction rather than later.
        group.getClass();
        this.trackGroup = group;
        length = tracks.length;

        formats = new Format[length];
        for (int i = 0; i < tracks.length; i++) {
            // Each value in tracks must be a valid index into group.entries; an index out of range
            // throws here.
            formats[i] = group.entries[tracks[i]];
        }

        // Sorting reorders the formats away from the caller's track order, so tracks cannot simply
        // be copied from the argument and is rebuilt below.
        Arrays.sort(formats, trackComparator);

        this.tracks = new int[length];
        for (int i = 0; i < length; i++) {
            // Maps each sorted format back to its index in the group, which keeps tracks[i] paired
            // with formats[i]. For example, passing tracks {2, 0}, where entry 0 sorts first,
            // gives tracks {0, 2}.
            this.tracks[i] = group.indexOf(formats[i]);
        }

        blacklistUntil = new long[length];
    }

    @Override
    public void onPlaybackSpeedChanged(float playbackSpeed) {}

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady) {}

    @Override
    public void enable() {}

    @Override
    public void disable() {}

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseTrackSelection other = (BaseTrackSelection) obj;
        // Because tracks is sorted, two selections built from the same indexes in a different
        // order compare equal.
        return trackGroup.equals(other.trackGroup) && Arrays.equals(tracks, other.tracks);
    }

    @Override
    public final int hashCode() {
        // The hash combines the group's identity hash with the array hash, using the usual
        // multiply-by-31 step, and is computed once.
        if (cachedHashCode == 0) {
            int result = System.identityHashCode(trackGroup);
            result = 31 * result + Arrays.hashCode(tracks);
            cachedHashCode = result;
        }
        return cachedHashCode;
    }

    @Override
    public final TrackGroup getTrackGroup() {
        return trackGroup;
    }

    @Override
    public final int length() {
        return tracks.length;
    }

    @Override
    public final Format getFormat(int index) {
        return formats[index];
    }

    @Override
    public final int getIndexInTrackGroup(int index) {
        return tracks[index];
    }

    @Override
    public final int indexOf(Format format) {
        // Compares by reference, so a Format that is equal to a selected one but is a different
        // instance gives -1.
        for (int i = 0; i < length; i++) {
            if (formats[i] == format) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int indexOfTrack(int trackIndexInGroup) {
        // A linear scan from a group index to a selection position; -1 means the track is not in
        // this selection.
        for (int i = 0; i < length; i++) {
            if (tracks[i] == trackIndexInGroup) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Format getSelectedFormat() {
        return formats[getSelectionIndex()];
    }

    @Override
    public final int getSelectedIndex() {
        return tracks[getSelectionIndex()];
    }

    @Override
    public int evaluateQueueSize(long playbackPositionUs, List queue) {
        // By default the whole queue is kept.
        return queue.size();
    }

    @Override
    public final boolean blacklist(int index, long exclusionDurationMs) {
        long nowMs = SystemClock.elapsedRealtime();
        // Starts as true when the track is already excluded; in that case the call only extends
        // the deadline.
        boolean canBlacklist = isBlacklisted(index, nowMs);
        // Otherwise the track may be excluded only if some other track would stay usable. Example
        // with length 2: track 1 is already excluded, so blacklist(0) finds no usable track and
        // returns false without changing anything.
        for (int i = 0; i < length && !canBlacklist; i++) {
            canBlacklist = i != index && !isBlacklisted(i, nowMs);
        }
        if (!canBlacklist) {
            return false;
        }
        // Math.max keeps the later of the old and new deadlines, so a shorter request never
        // shortens an existing exclusion.
        blacklistUntil[index] =
                Math.max(blacklistUntil[index], Util.addCapped(nowMs, exclusionDurationMs));
        return true;
    }

    @Override
    public final boolean isBlacklisted(int index, long nowMs) {
        // Strictly greater, so a deadline equal to nowMs has already expired.
        return blacklistUntil[index] > nowMs;
    }

    @Override
    public final void resetBlacklist() {
        // Zero clears every entry, because a deadline of 0 is never greater than the elapsed
        // realtime.
        Arrays.fill(blacklistUntil, 0L);
    }
}
