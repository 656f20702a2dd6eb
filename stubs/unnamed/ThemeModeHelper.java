// Stand-in for AppCompatDelegate's default night mode (setDefaultNightMode).
// The mode is remembered for the process and handed on to the framework: UiModeManager is told the
// app's night mode (API 31+), and every AppCompatBaseActivity gets the matching Configuration
// (uiMode night bits): a new activity when it is created, a live one by being recreated.
package unnamed;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

public final class ThemeModeHelper {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    /** Before the first setDefaultNightMode: no mode chosen yet, the system's own applies. */
    private static final int NOT_SET = Integer.MIN_VALUE;
    private static int defaultNightMode = NOT_SET;

    private ThemeModeHelper() {
    }

    /** MODE_NIGHT_YES, MODE_NIGHT_NO, or any other value to follow the system. */
    public static void setDefaultNightMode(int mode) {
        // Any value is stored here and read as following the system, whereas AppCompat logs and
        // ignores a mode it does not know.
        if (defaultNightMode == mode) {
            return;
        }
        defaultNightMode = mode;
        Activity any = AppCompatBaseActivity.anyActive();
        if (any != null && Build.VERSION.SDK_INT >= 31) {
            UiModeManager uiModeManager = any.getSystemService(UiModeManager.class);
            if (uiModeManager != null) {
                uiModeManager.setApplicationNightMode(mode == MODE_NIGHT_YES ? UiModeManager.MODE_NIGHT_YES
                        : mode == MODE_NIGHT_NO ? UiModeManager.MODE_NIGHT_NO : UiModeManager.MODE_NIGHT_AUTO);
            }
        }
        AppCompatBaseActivity.applyDayNightToActive();
    }

    /** The Configuration night bits the current mode asks for (the system's own when it follows it). */
    static int nightFlag() {
        if (defaultNightMode == MODE_NIGHT_YES) {
            return Configuration.UI_MODE_NIGHT_YES;
        }
        if (defaultNightMode == MODE_NIGHT_NO) {
            return Configuration.UI_MODE_NIGHT_NO;
        }
        return Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }
}
