/*
 * Thread that owns a decoder context for its whole life. It creates the context with the given
 * thread count, frame delay and frame-thread settings, runs the decoder's loop, then releases
 * buffers and closes the context. If creation fails, it stores the error message on the decoder as
 * its exception, under the decoder's lock. It then closes the context without running the loop.
 */
package unnamed;

import androidx.media3.decoder.av1.Dav1dDecoder;

public final class DecoderThread extends Thread {

    public final Dav1dDecoder decoder;
    public final int threadCount;
    public final int frameDelay;
    public final boolean allowFrameThreads;

    public DecoderThread(Dav1dDecoder decoder, int threadCount, int frameDelay, boolean allowFrameThreads) {
        super("ExoPlayer:Dav1dDecoder");
        this.decoder = decoder;
        this.threadCount = threadCount;
        this.frameDelay = frameDelay;
        this.allowFrameThreads = allowFrameThreads;
    }

    @Override
    public final void run() {
        Dav1dDecoder initDecoder = this.decoder;
        long decoderContext = initDecoder.dav1dInit(this.threadCount, this.frameDelay, this.allowFrameThreads);
        // The context is stored on the decoder before any check, since the error and close calls
        // below read it from there.
        initDecoder.dav1dDecoderContext = decoderContext;

        int errorCode = this.decoder.dav1dCheckError(decoderContext);
        // dav1dCheckError reports a failed initialization as 0
        if (errorCode == 0) {
            synchronized (this.decoder.lock) {
                Dav1dDecoder failedDecoder = this.decoder;
                // The message is read before dav1dClose, while the context is still open.
                String errorMessage = failedDecoder.dav1dGetErrorMessage(failedDecoder.dav1dDecoderContext);
                this.decoder.exception = new DecoderInitException("Failed to initialize decoder. Error: " + errorMessage);
            }

            Dav1dDecoder closingDecoder = this.decoder;
            closingDecoder.dav1dClose(closingDecoder.dav1dDecoderContext);
            return;
        }

        // Runs the decoder's loop on this thread; the cleanup below happens only after it returns.
        this.decoder.run();

        Dav1dDecoder finishedDecoder = this.decoder;
        // Buffers are released while the context is still valid, and the context is closed last.
        finishedDecoder.releaseUnusedInputBuffers(finishedDecoder.dav1dDecoderContext, finishedDecoder);

        Dav1dDecoder closedDecoder = this.decoder;
        closedDecoder.dav1dClose(closedDecoder.dav1dDecoderContext);
    }
}
