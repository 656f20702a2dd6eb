/*
 * Wraps one Thread reference, fixed at construction and returned by getThread.
 */
package unnamed;

public final class ThreadHolder {
    public final Thread thread;

    public ThreadHolder(Thread thread) {
        this.thread = thread;
    }

    public final Thread getThread() {
        return this.thread;
    }
}
