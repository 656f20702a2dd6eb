/*
 * Resumes a continuation with a result while keeping thread context state in order around the
 * call. The constructor may capture the parent's state into a per-thread slot through
 * storeContext. onNext first restores and clears that slot, then saves the continuation's context
 * state, resumes, and restores that state afterwards. clearStoredContext reports whether the
 * restore should still happen, which lets a nested bound subscriber take the restore over.
 */
package unnamed;

public final class ContextBoundSubscriber extends AbstractSubscriber {
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal contextHolder;

    public ContextBoundSubscriber(TaskContext parentContext, SubscriberSpec subscriberSpec) {
        super(parentContext.get(DispatcherKey.KEY) == null ? parentContext.minusKey(DispatcherKey.KEY) : parentContext, subscriberSpec);
        this.contextHolder = new ThreadLocal();
        TaskContext spec = subscriberSpec.context;
        spec.getClass();
        // saveState's result goes straight back to restoreState, so the thread ends as it began,
        // while that result is kept in the slot for onNext.
        if (!(spec.get(LazyMarker.KEY) instanceof InterceptorMarker)) {
            Object state = ContextUtils.saveState(parentContext, null);
            ContextUtils.restoreState(parentContext, state);
            storeContext(parentContext, state);
        }
    }

    public final boolean clearStoredContext() {
        // Returns false only when a context was stored but this thread's slot is already empty;
        // otherwise true. The slot is removed in every case.
        boolean hadStored = this.threadLocalIsSet && this.contextHolder.get() == null;
        this.contextHolder.remove();
        return !hadStored;
    }

    public final void storeContext(TaskContext context, Object state) {
        this.threadLocalIsSet = true;
        this.contextHolder.set(new ThreadLocalEntry(context, state));
    }

    @Override // unnamed.AbstractSubscriber
    public final void onNext(Object result) {
        // The flag skips the ThreadLocal when storeContext never ran, and removing the entry after
        // restoring means it is applied at most once per thread.
        if (this.threadLocalIsSet) {
            ThreadLocalEntry entry = (ThreadLocalEntry) this.contextHolder.get();
            if (entry != null) {
                ContextUtils.restoreState((TaskContext) entry.context, entry.value);
            }
            this.contextHolder.remove();
        }
        Object unwrapped = ResultUtils.unwrap(result);
        ContinuationBase base = this.continuation;
        TaskContext ctx = base.getContext();
        ContextBoundSubscriber boundSub = null;
        Object state = ContextUtils.saveState(ctx, null);
        // UNDEFINED means there is no state to restore, so no scope is entered.
        if (state != ContextUtils.UNDEFINED) {
            boundSub = ThreadContextUtils.enterScope(base, ctx, state);
        }
        try {
            this.continuation.resumeWith(unwrapped);
        } catch (Throwable th) {
            // On failure the state is restored unless a bound subscriber returns false, then the
            // throwable is rethrown unchanged.
            if (boundSub == null || boundSub.clearStoredContext()) {
                ContextUtils.restoreState(ctx, state);
            }
            throw th;
        }
        // After a normal resume the same rule holds: restore unless the bound subscriber returns
        // false.
        if (boundSub != null && !boundSub.clearStoredContext()) {
            return;
        }
        ContextUtils.restoreState(ctx, state);
    }
}
