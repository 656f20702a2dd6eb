/*
 * Output stream that discards all data and only adds up how many bytes were written through it.
 */
package unnamed;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long byteCount;

    @Override
    public final void write(int b) {
        this.byteCount++;
    }

    @Override
    public final void write(byte[] b) {
        // A null array throws NullPointerException here, when its length is read.
        this.byteCount += b.length;
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        // Example: b.length 4, off 2 and len 3 give end 5, past the array, so nothing is counted
        // and IndexOutOfBoundsException is thrown.
        if (off >= 0 && off <= b.length && len >= 0) {
            int end = off + len;
            // a negative end means off + len overflowed
            if (end <= b.length && end >= 0) {
                this.byteCount += len;
                return;
            }
        }
        throw new IndexOutOfBoundsException();
    }
}
