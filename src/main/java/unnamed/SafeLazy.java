/*
 * Computes a value once on first request and caches it, running the initializer under a lock with
 * double-checked reads so concurrent callers share one result.
 */
package unnamed;

import java.io.Serializable;

public final class SafeLazy implements Serializable {
    public Function0 initializer;
    /**
     * Volatile so a value written inside the lock is seen by the unlocked fast path.
     */
    public volatile Object _value = UNINITIALIZED_VALUE.INSTANCE;
    public final Object lock = this;

    public SafeLazy(Function0 initializer) {
        this.initializer = initializer;
    }

    public final Object getValue() {
        Object value;
        Object current = this._value;
        if (current != UNINITIALIZED_VALUE.INSTANCE) {
            return current;
        }
        synchronized (this.lock) {
            value = this._value;
            // Checked again under the lock because another thread may have set the value while
            // this one waited.
            if (value == UNINITIALIZED_VALUE.INSTANCE) {
                Function0 function0 = this.initializer;
                value = function0.invoke();
                this._value = value;
                // Dropping the initializer releases whatever it captured once the value exists.
                this.initializer = null;
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        // Reports the state without forcing initialization.
        return this._value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
