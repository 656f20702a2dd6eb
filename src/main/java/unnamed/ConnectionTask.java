/*
 * Runs one of two teardown actions for a BoundServiceConnection, chosen by kind when the task is
 * built. Kind 0 treats target as the connection and works under its lock: it either drops one
 * pending-call count or unbinds the service and resets the connection's state. Any other kind
 * treats target as a BinderDeathHandler and unlinks its owner's death recipient.
 */
package unnamed;

public final class ConnectionTask extends TaskBase {
    public final int kind;
    public final Object target;

    public ConnectionTask(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                BoundServiceConnection connection = (BoundServiceConnection)this.target;
                synchronized(connection.lock) {
                    // The decrement only happens when the count is above zero. Example: a count of
                    // 2 becomes 1 and the method returns. A count of 1 becomes 0 and falls through
                    // to unbind. A count of 0 skips the decrement and unbinds.
                    if(connection.pendingCalls.get() > 0 && ((BoundServiceConnection)this.target).pendingCalls.decrementAndGet() > 0) {
                        ((BoundServiceConnection)this.target).logger.debug("Leaving the connection open for other ongoing calls.");
                        return;
                    }
                    BoundServiceConnection boundConnection = (BoundServiceConnection)this.target;
                    if(boundConnection.remoteService != null) {
                        boundConnection.logger.debug("Unbind from service.");
                        BoundServiceConnection unbindingConnection = (BoundServiceConnection)this.target;
                        // Unbinding uses the stored serviceConnection, so this call must come
                        // before that field is set to null below.
                        unbindingConnection.context.unbindService(unbindingConnection.serviceConnection);
                        BoundServiceConnection unboundConnection = (BoundServiceConnection)this.target;
                        unboundConnection.isBound = false;
                        unboundConnection.remoteService = null;
                        unboundConnection.serviceConnection = null;
                    }
                    ((BoundServiceConnection)this.target).clearState();
                    return;
                }
            }
            default: {
                // The binder is unlinked before remoteService is cleared, because the unlink reads
                // it.
                BoundServiceConnection owner = ((BinderDeathHandler)this.target).owner;
                owner.logger.debug("unlinkToDeath");
                owner.remoteService.asBinder().unlinkToDeath(owner.deathRecipient, 0);
                owner.remoteService = null;
                owner.isBound = false;
            }
        }
    }
}
