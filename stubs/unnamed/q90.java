// Stand-in for media3's error log helper (shrunk q90): m logs a message with its cause.
package unnamed;

import android.util.Log;

public final class q90 {
    private q90() {
    }

    public static void m(String message, Throwable cause) {
        Log.e("Cast", message, cause);
    }
}
