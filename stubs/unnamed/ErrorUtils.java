// Stand-in for the argument-check helper (ErrorUtils.fail, as Guava's / Kotlin's
// checkArgument-style failure): rejects a bad argument by throwing with the given message.
package unnamed;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
