/*
 * Immutable pair of a count and a time in microseconds.
 */
package unnamed;

public final class SampleRecord {
    public final int count;
    public final long timeUs;

    public SampleRecord(int count, long timeUs) {
        this.count = count;
        this.timeUs = timeUs;
    }
}
