/*
 * Holder whose identity is its key; the listener set and flags are mutable and play no part in
 * equality.
 */
package unnamed;

public final class KeyedHolder {
    public final Object key;
    public ListenerSet listeners;
    public boolean isReleased;
    public boolean isCanceled;

    public KeyedHolder(Object key) {
        this.key = key;
        this.listeners = new ListenerSet(2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        // Only keys are compared, so a null key throws NullPointerException here and in hashCode.
        return this.key.equals(((KeyedHolder)obj).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
