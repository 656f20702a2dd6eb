/*
 * Checked exception that carries a message and an optional cause, with no fields of its own.
 */
package unnamed;

public final class HeartBeatException extends Exception {
    public HeartBeatException(String message) {
        super(message);
    }

    public HeartBeatException(String message, Throwable cause) {
        super(message, cause);
    }
}
