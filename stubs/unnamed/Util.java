// Stand-in for media3's Util, as UrlPlayerActivity uses it: getUserAgent gives
// "<app name>/<version name> (Android <release>)" for the HTTP requests of the stream player.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Util {
    private Util() {
    }

    public static String getUserAgent(Context context) {
        String name = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "unknown";
        }
        // media3 writes "(Linux;Android <release>)", appends its library version and uses "?" for
        // an unknown version.
        return name + "/" + version + " (Android " + Build.VERSION.RELEASE + ")";
    }
}
