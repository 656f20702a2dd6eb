/*
 * Continuation that resumes SuspendFunctions.invoke, keeping a saved Serializable, an iterator, a
 * step label and the latest result between calls.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class ResultContinuation extends ContinuationBase {
    public Serializable savedState;
    public Iterator iterator;
    public int label;
    public Object result;

    public ResultContinuation(ContinuationTarget continuation) {
        super(continuation);
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        // Marks the label's top bit before re-entering, with the low bits of the step label left
        // as they were.
        this.label |= Integer.MIN_VALUE;
        return SuspendFunctions.invoke(null, null, this);
    }
}
