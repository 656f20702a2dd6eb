/*
 * Declares the calls a caller needs to drive a media codec: fetching input and output buffer
 * indices, queuing data, buffers and timestamps, reading the output format and buffers, setting
 * modes and flags, and flushing or releasing it.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface CodecBridge {
    void setPlaybackMode(int mode);

    boolean isReady();

    void queueTimestamp(int index, long timeUs, long durationUs);

    void setCodecFlags(int flags, int value);

    Object getOutputFormat();

    void queueInputBuffer(int index, int offset, int size, int flags, int extra);

    void flush();

    void setEncodingMode(int mode, int value);

    void queueInputData(ByteBuffer buffer, int size);

    int dequeueIndex(int flags, int timeoutUs, int mode);

    void releaseOutputBuffer(int index);

    int dequeueInputBufferIndex();

    void setRenderTime(int timeUs);

    void release();

    Object getInputBuffer();

    void fillOutputData(ByteBuffer buffer, int size);

    Object getOutputBuffer();

    int dequeueOutputBufferIndex(int timeoutUs, int mode);
}
