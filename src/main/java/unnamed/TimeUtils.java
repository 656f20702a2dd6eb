/*
 * Formats a millisecond count as a clock string for display.
 */
package unnamed;

/**
 * Time texts of the lists and the player: a duration in milliseconds as mm:ss or hh:mm:ss (hours
 * only when there are any, e.g. 125000 gives 02:05 and 3725000 gives 01:02:05).
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static String formatDuration(long millis) {
        int dur = (int) millis;
        int hrs = dur / 3600000;
        int mns = (dur / 60000) % 60;
        // Leftover milliseconds are dropped, not rounded, so 59999 gives 00:59.
        int scs = dur % 60000 / 1000;
        if (hrs > 0) {
            return String.format("%02d:%02d:%02d", hrs, mns, scs);
        }
        return String.format("%02d:%02d", mns, scs);
    }
}
