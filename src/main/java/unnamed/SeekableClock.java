/*
 * Contract for a time source measured in microseconds: duration, seekability, seek points, and
 * clamped or scaled time arithmetic, all defined by implementations.
 */
package unnamed;

public interface SeekableClock {
    public long addClamped(long a, long b);

    public long clampToRange(long startTimeUs, long endTimeUs);

    public long computeOffset(long startTimeUs, long endTimeUs);

    public long getDurationUs();

    public long getStartTimeUs(long positionUs);

    public boolean isSeekable();

    public long scaleToRange(long timeUs, long rangeStartUs);

    public long scaleToStart(long timeUs);

    public Object seekPointAt(long timeUs);

    public long subtractClamped(long a, long b);
}
