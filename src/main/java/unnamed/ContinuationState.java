/*
 * Continuation frame that records the value it is resumed with and passes itself back to its
 * delegate to continue.
 */
package unnamed;

public final class ContinuationState extends ContinuationBase {
    public ContinuationDelegate state;
    public Object result;
    public int resumeFlags;
    public final ContinuationDelegate delegate;

    public ContinuationState(ContinuationDelegate continuationDelegate, ContinuationBase continuation) {
        super(continuation);
        this.delegate = continuationDelegate;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // Only the top bit is set; the other flag bits are kept.
        this.resumeFlags |= 0x80000000;
        return delegate.invokeResume(this);
    }
}
