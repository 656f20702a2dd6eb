/*
 * Wraps a single object reference, set once at construction.
 */
package unnamed;

public final class StoreHolder {
    public final Object store;

    public StoreHolder(Object store) {
        this.store = store;
    }
}
