// Stand-in for media3's Log, as UVXApplication uses it (warn = Log.w), and for the exception log
// helper AllVideosAdapter calls under the same name (log = printStackTrace).
package unnamed;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void log(Throwable error) {
        error.printStackTrace();
    }
}
