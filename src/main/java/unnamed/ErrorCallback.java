/*
 * Callback interface that receives a failure as an Exception through onError.
 */
package unnamed;

public interface ErrorCallback {
    void onError(Exception exc);
}
