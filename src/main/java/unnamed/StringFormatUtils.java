package unnamed;

import android.util.Log;

/** Small string helpers: a debug log of a message with a number, and the end of a text build. */
public final class StringFormatUtils {
    private StringFormatUtils() {
    }

    /**
     * Logs the message followed directly by the number, e.g. "count=" and 3 give "count=3".
     */
    public static void logWithInt(String message, String tag, int value) {
        Log.d(tag, message + value);
    }

    /**
     * Appends to the builder passed in, after whatever it already holds, and returns the whole
     * text.
     */
    public static String buildInfo(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
