/*
 * Continuation that re-enters TaskOwner.runTask for its owner when resumed. Fields hold a saved
 * owner, pending value, step label and result across the suspension.
 */
package unnamed;

public final class OwnerContinuation extends ContinuationBase {
    public TaskOwner savedOwner;
    public PendingValue savedValue;
    public final TaskOwner owner;
    public int label;
    public Object result;

    public OwnerContinuation(TaskOwner taskOwner, ContinuationBase continuation) {
        super(continuation);
        this.owner = taskOwner;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping the low bits: label 2 becomes 2 |
        // Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return TaskOwner.runTask(this.owner, this);
    }
}
