/*
 * Seek table for one stream: parallel arrays hold each entry's byte offset and unit index, and
 * getSeekPoints turns a time into the entries around it. The constructor requires track type 1 or
 * 2. It also fixes the duration and a header built from the stream number.
 */
package unnamed;

import java.math.RoundingMode;

public final class SeekIndex {
    public final boolean constantBitrate;
    public long endTimeUs;
    public final AudioFormat format;
    public final DataOutput output;
    public long[] byteOffsets = new long[512];
    public int[] samplesPerEntry = new int[512];
    public int entryCount = 0;
    public final int header;
    public final int mpegVersion;
    public int lastBlock = 0;
    public int lastSample = 0;
    public int currentBlock = 0;
    public int currentSample = 0;

    public SeekIndex(int i, AudioFormat audioFormat, DataOutput dataOutput, boolean z) {
        int i2 = audioFormat.length;
        this.format = audioFormat;
        this.constantBitrate = z;
        int trackType = audioFormat.getTrackType();
        Preconditions.checkArgument(trackType == 1 || trackType == 2);
        int i3 = trackType == 2 ? 1667497984 : 1651965952;
        // two ASCII digits of the stream number
        int i4 = ((i / 10) + 48) | (((i % 10) + 48) << 8);
        // Stream 7 gives 48 | (55 << 8) = 0x3730, with the tens digit in the low byte; only
        // streams 0 to 99 keep two digits.
        this.header = i4 | i3;
        String str = Util.DEVICE;
        // Duration in microseconds is length * scale * 1000000 / rate, rounded down; length 1000,
        // scale 1, rate 25 gives 40000000.
        this.durationUs = Util.scaleLargeValue(i2, audioFormat.scale * 1000000L, audioFormat.rate, RoundingMode.DOWN);
        this.output = dataOutput;
        this.mpegVersion = trackType == 2 ? i4 | 0x62640000 : -1;
        this.endTimeUs = -1L;
        this.sampleRate = i2;
    }

    public final SeekPoint getSeekPoint(int i) {
        return new SeekPoint((this.durationUs / this.sampleRate) * this.samplesPerEntry[i], this.byteOffsets[i]);
    }

    public int sampleRate;
    public final long durationUs;

    public final SeekPoints getSeekPoints(long j) {
        // An empty table gives one point at time 0 and offset endTimeUs, which is -1 until set.
        if (this.entryCount == 0) {
            SeekPoint seekPoint = new SeekPoint(0L, this.endTimeUs);
            return new SeekPoints(seekPoint, seekPoint);
        }
        // In that example each unit spans 40000 us, so j = 100000 maps to unit 2. The floor search
        // finds the last entry at or below it. An exact hit returns one point; otherwise that
        // entry is paired with the next.
        int i = (int) (j / (this.durationUs / this.sampleRate));
        int index = Util.binarySearchFloor(this.samplesPerEntry, i, true, true);
        if (this.samplesPerEntry[index] == i) {
            SeekPoint seekPoint2 = getSeekPoint(index);
            return new SeekPoints(seekPoint2, seekPoint2);
        }
        SeekPoint seekPoint3 = getSeekPoint(index);
        int i2 = index + 1;
        if (i2 < this.byteOffsets.length) {
            return new SeekPoints(seekPoint3, getSeekPoint(i2));
        }
        return new SeekPoints(seekPoint3, seekPoint3);
    }
}
