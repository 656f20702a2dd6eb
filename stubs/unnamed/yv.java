// Stand-in for Guava's Preconditions as media3 uses them (shrunk yv): n = checkNotNull(ref, message),
// r = checkState(expression).
package unnamed;

public final class yv {
    private yv() {
    }

    public static <T> T n(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void r(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
