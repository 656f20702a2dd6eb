package unnamed;

/**
 * Carries a message, optionally with the Throwable that caused it.
 */
public final class HeartBeatException extends Exception {
    public HeartBeatException(String s) {
        super(s);
    }

    public HeartBeatException(String str, Throwable th) {
        super(str, th);
    }
}
