/*
 * Continuation for a suspending ChainedFlow.execute call: on resume it stores the result, sets the
 * top bit of label, and re-enters owner.execute passing itself.
 */
package unnamed;

public final class CoroutineContinuation extends ContinuationBase {
    public ChainedFlow delegate;
    public Object savedValue;
    public Object result;
    public int label;
    public final ChainedFlow owner;

    public CoroutineContinuation(ChainedFlow coroutineContinuation, Continuation continuation) {
        super(continuation);
        this.owner = coroutineContinuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
