/*
 * Counts bytes moving through a data source and feeds them to the registered BandwidthSample
 * listeners. A transfer runs transferStarted, then any number of bytesTransferred calls, then
 * transferEnded. The spec stored by transferStarted is read by the two later calls and cleared at
 * the end. Each listener is updated under its own lock, and only when the tracker was built with
 * isNetwork true and bit 8 of the spec's flags is clear.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

public abstract class AbstractTransferTracker implements DataSource {
    public final boolean isNetwork;
    public final ArrayList listeners;
    /**
     * The loops run up to this count, not the list size, so it must grow in step with every add to
     * listeners.
     */
    public int listenerCount;
    /**
     * Set by transferStarted and reset to null by transferEnded. Calling the other two methods
     * outside a transfer, with a listener present and isNetwork true, dereferences null.
     */
    public DataSpec dataSpec;

    public AbstractTransferTracker(boolean isNetwork) {
        this.isNetwork = isNetwork;
        listeners = new ArrayList(1);
    }

    public final void bytesTransferred(int bytesTransferred) {
        DataSpec dataSpec = this.dataSpec;
        // Static reads kept for their class-initialisation side effect
        String unusedUtil = Util.a;
        for (int i2 = 0; i2 < listenerCount; i2++) {
            BandwidthSample bandwidthSample = (BandwidthSample) listeners.get(i2);
            boolean isTransferTypeEnabled = isNetwork;
            synchronized (bandwidthSample) {
                Object unusedMeter = BandwidthSample.EMPTY_METADATA;
                if (isTransferTypeEnabled && (dataSpec.flags & 8) != 8) {
                    // Bytes only accumulate here; timing and bitrate work wait for transferEnded.
                    bandwidthSample.bytes += bytesTransferred;
                }
            }
        }
    }

    public final void transferEnded() {
        DataSpec dataSpec = this.dataSpec;
        String unusedUtil = Util.a;
        for (int i2 = 0; i2 < listenerCount; i2++) {
            BandwidthSample bandwidthSample = (BandwidthSample) listeners.get(i2);
            boolean isTransferTypeEnabled = isNetwork;
            synchronized (bandwidthSample) {
                Object unusedMeter = BandwidthSample.EMPTY_METADATA;
                if (isTransferTypeEnabled && (dataSpec.flags & 8) != 8) {
                    // The stream must have been counted by a matching transferStarted first.
                    Assertions.checkState(bandwidthSample.streamCount > 0);
                    bandwidthSample.eventDispatcher.getClass();
                    long nowMs = SystemClock.elapsedRealtime();
                    int sampleElapsedTimeMs = (int) (nowMs - bandwidthSample.startTimeMs);
                    bandwidthSample.totalElapsedMs += sampleElapsedTimeMs;
                    long sampleBytesTransferred = bandwidthSample.bytes;
                    bandwidthSample.totalBytes += sampleBytesTransferred;
                    if (sampleElapsedTimeMs > 0) {
                        // For example, 250000 bytes over 1000 ms give 250000 * 8000 / 1000 =
                        // 2000000 bits per second, and the weight is sqrt(250000) = 500.
                        float bitsPerSecond = (sampleBytesTransferred * 8000.0f) / sampleElapsedTimeMs;
                        bandwidthSample.bitrateEstimator.addSample((int) Math.sqrt(sampleBytesTransferred), bitsPerSecond);
                        // The estimate is published only once 2000 ms or 524288 bytes have been
                        // seen in total; until then bitrate keeps its previous value.
                        if (bandwidthSample.totalElapsedMs >= 2000L || bandwidthSample.totalBytes >= 524288) {
                            bandwidthSample.bitrate = (long) bandwidthSample.bitrateEstimator.getBitrateEstimate();
                        }
                        bandwidthSample.onSample(sampleElapsedTimeMs, bandwidthSample.bytes, bandwidthSample.bitrate);
                        // This starts a new sample window. When the elapsed time is 0 this block
                        // is skipped, so its bytes carry over into the next sample.
                        bandwidthSample.startTimeMs = nowMs;
                        bandwidthSample.bytes = 0L;
                    }
                    // Decremented even when no sample was taken.
                    bandwidthSample.streamCount--;
                }
            }
        }
        this.dataSpec = null;
    }

    public final void flushListeners() {
        for (int i = 0; i < listenerCount; i++) {
            ((BandwidthSample) listeners.get(i)).getClass();
        }
    }

    public final void transferStarted(DataSpec dataSpec) {
        this.dataSpec = dataSpec;
        for (int i = 0; i < listenerCount; i++) {
            BandwidthSample bandwidthSample = (BandwidthSample) listeners.get(i);
            boolean isTransferTypeEnabled = isNetwork;
            synchronized (bandwidthSample) {
                Object unusedMeter = BandwidthSample.EMPTY_METADATA;
                if (isTransferTypeEnabled && (dataSpec.flags & 8) != 8) {
                    // Only the first of several overlapping streams starts the clock, so
                    // concurrent streams share one sample window.
                    if (bandwidthSample.streamCount == 0) {
                        bandwidthSample.eventDispatcher.getClass();
                        bandwidthSample.startTimeMs = SystemClock.elapsedRealtime();
                    }
                    bandwidthSample.streamCount++;
                }
            }
        }
    }

    @Override
    public final void addTransferListener(BandwidthSample bandwidthSample) {
        // Throws on a null listener before it can be stored.
        bandwidthSample.getClass();
        ArrayList arrayList = listeners;
        // A listener that is already present is ignored, so it is never counted twice.
        if (arrayList.contains(bandwidthSample)) {
            return;
        }
        arrayList.add(bandwidthSample);
        listenerCount++;
    }
}
