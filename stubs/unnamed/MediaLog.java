// Stand-in for media3's Log as the Cast set-up uses it: e logs an error message with its cause.
package unnamed;

import android.util.Log;

public final class MediaLog {
    private MediaLog() {
    }

    /**
     * The tag is fixed as "Cast"; media3's Log.e takes the tag as its first argument.
     */
    public static void e(String message, Throwable cause) {
        Log.e("Cast", message, cause);
    }
}
