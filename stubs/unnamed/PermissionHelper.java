// Stand-in for AndroidX Core's permission helpers (ContextCompat.checkSelfPermission and
// ActivityCompat.requestPermissions, in one class): the framework permission calls.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public final class PermissionHelper {
    private PermissionHelper() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int check(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** Asks the user; the answer arrives in activity.onRequestPermissionsResult(requestCode, ...). */
    public static void request(Activity activity, String[] permissions, int requestCode) {
        // Calls the API 23 Activity method directly, while ActivityCompat also answers on older
        // releases by checking each permission.
        activity.requestPermissions(permissions, requestCode);
    }
}
