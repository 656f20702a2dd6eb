/*
 * Callback for integer progress updates and a completion signal.
 */
package unnamed;

public interface EventListener {
    void onFinished();

    void onProgress(int i);
}
