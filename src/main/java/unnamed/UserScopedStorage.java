/*
 * Wraps a data store built through ContextSupplier from context and str and runs storage work on
 * the given executor, but only while the device user is unlocked. fetchUnlockedData returns an
 * already completed empty string while locked, otherwise the async result of StorageCallable kind
 * 0. flushPending starts StorageCallable kind 1 only when pendingTasks is non-empty and the user
 * is unlocked.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;

import java.util.Set;
import java.util.concurrent.Executor;

public final class UserScopedStorage implements HeaderSource, EventRecorder {
    public final LazyValue dataStore;
    public final Executor executor;
    public final Set pendingTasks;
    public final ValueProvider config;
    public final Context context;

    public UserScopedStorage(
            Context context,
            String str,
            Set set,
            ValueProvider valueProvider,
            Executor executor) {
        this.dataStore = new LazyValue(new ContextSupplier(1, context, str));
        this.pendingTasks = set;
        this.executor = executor;
        this.config = valueProvider;
        this.context = context;
    }

    public final AsyncResult fetchUnlockedData() {
        // The unlock check comes before any work is scheduled, so a locked user never reaches the
        // executor.
        if (!((UserManager) this.context.getSystemService(UserManager.class)).isUserUnlocked()) {
            return CommonUtils.completed("");
        }
        return CommonUtils.callAsync(this.executor, new StorageCallable(this, 0));
    }

    public final void flushPending() {
        if (this.pendingTasks.size() <= 0) {
            // flushPending discards every result it creates, so callers can neither wait on nor
            // observe the flush.
            CommonUtils.completed(null);
        } else if (!((UserManager) this.context.getSystemService(UserManager.class)).isUserUnlocked()) {
            CommonUtils.completed(null);
        } else {
            CommonUtils.callAsync(this.executor, new StorageCallable(this, 1));
        }
    }
}
