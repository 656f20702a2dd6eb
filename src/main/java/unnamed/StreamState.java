/*
 * Mutable state joining a source and a sink: a 64-byte scratch buffer, a position, and ready,
 * end-of-input and interrupted flags that start false.
 */
package unnamed;

public final class StreamState {
    public final DataSink sink;
    public final DataSource source;
    public final ByteArray buffer = new ByteArray(new byte[64], 64);
    public long position;
    public boolean ready = false;
    public boolean eof = false;
    public boolean interrupted = false;

    public StreamState(DataSource dataSource, DataSink dataSink) {
        this.source = dataSource;
        this.sink = dataSink;
    }
}
