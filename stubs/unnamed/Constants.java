// Stand-in for media3's Util, as UrlPlayerActivity uses it: getUserAgent builds the
// "<app>/<version> (Linux;Android <release>) AndroidXMedia3/<version>" user agent.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Constants {
    static final String MEDIA3_VERSION_SLASHY = "AndroidXMedia3/1.8.0";

    private Constants() {
    }

    public static String getUserAgent(Context context) {
        String applicationName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") "
                + MEDIA3_VERSION_SLASHY;
    }
}
