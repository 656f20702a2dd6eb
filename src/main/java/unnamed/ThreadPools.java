/*
 * Holds one shared static ThreadPool, created once when the class loads.
 */
package unnamed;

public final class ThreadPools {
	public static final ThreadPool pool = new ThreadPool(17);
}
