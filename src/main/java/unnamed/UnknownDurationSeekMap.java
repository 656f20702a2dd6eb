/*
 * Reports every position as seekable: each request yields one SeekPosition holding the requested
 * time and 0, and the duration is a fixed negative constant.
 */
package unnamed;

public final class UnknownDurationSeekMap implements SeekIndex {
    @Override // unnamed.SeekIndex
    public final boolean isSeekable() {
        return true;
    }

    @Override // unnamed.SeekIndex
    public final SeekPointPair getSeekPoints(long timeUs) {
        // Both halves of the pair share one object, so no range is offered.
        SeekPosition sp = new SeekPosition(timeUs, 0L);
        return new SeekPointPair(sp, sp);
    }

    @Override // unnamed.SeekIndex
    public final long getDurationUs() {
        return -9223372036854775807L;
    }
}
