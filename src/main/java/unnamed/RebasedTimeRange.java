/*
 * Time range carrying explicit start and end times. Its rebased copy keeps every value except the
 * duration, which it resets to zero.
 */
package unnamed;

public final class RebasedTimeRange extends TimeRangeBase {

    public final long startTimeUs;
    public final long endTimeUs;

    public RebasedTimeRange(TimeRange timeRange, long offsetUs, long durationUs, long startTimeUs, long endTimeUs) {
        super(timeRange, offsetUs, durationUs);

        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }

    @Override
    public final TimeRangeBase rebased() {
        return new RebasedTimeRange(this.timeRange, this.offsetUs, 0L, this.startTimeUs, this.endTimeUs);
    }
}
