/*
 * Consumes media input without keeping any of it: format and metadata calls are ignored,
 * sampleData just skips bytes, and read discards what it pulls from a DataSource.
 */
package unnamed;

import java.io.EOFException;

public final class DiscardingTrackOutput implements DataOutput {
    /**
     * Reused by every read call; its 4096-byte size caps how much one read consumes.
     */
    public final byte[] scratchData = new byte[4096];

    @Override // unnamed.DataOutput
    public final void format(Format trackEntry) {
    }

    @Override // unnamed.DataOutput
    public final void sampleData(ParsableBytes parsableBytes, int length, int part) {
        parsableBytes.skipBytes(length);
    }

    @Override // unnamed.DataOutput
    public final void sampleMetadata(long time, int flags, int size, int offset, SampleMetadata sampleMetadata) {
    }

    @Override // unnamed.DataOutput
    public final int read(DataSource dataSource, int length, boolean allowEnd) {
        try {
            byte[] buffer = this.scratchData;
            // With length 10000 at most 4096 bytes are read, so callers must call again for the
            // rest.
            int read = dataSource.read(buffer, 0, Math.min(buffer.length, length));
            if (read != -1) {
                return read;
            }
            // End of input yields -1 only when the caller allows it; otherwise it becomes an
            // EOFException.
            if (allowEnd) {
                return -1;
            }
            throw new EOFException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
