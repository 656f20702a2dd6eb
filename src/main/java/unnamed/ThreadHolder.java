package unnamed;

/**
 * Wraps one thread fixed at construction and returned unchanged.
 */
public final class ThreadHolder extends ThreadSupplier {
    public final Thread thread;

    public ThreadHolder(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return this.thread;
    }
}
