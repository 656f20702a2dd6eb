// Stand-in for the file picker library's Utility, here SubtitleUtils: whether the app may read
// shared storage (READ_EXTERNAL_STORAGE, or on API 33 and above one of the READ_MEDIA_*
// permissions the picker asks for) and whether a file lies inside a root directory.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

public final class SubtitleUtils {
    private SubtitleUtils() {
    }

    public static boolean hasStorageAccess(Context context, DialogProperties properties) {
        if (Build.VERSION.SDK_INT >= 33) {
            return granted(context, "android.permission.READ_MEDIA_VIDEO")
                    || granted(context, "android.permission.READ_MEDIA_IMAGES")
                    || granted(context, "android.permission.READ_MEDIA_AUDIO");
        }
        return granted(context, "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** Whether the picker can list files: storage access and a readable root. */
    public static boolean canBrowse(Context context, DialogProperties properties) {
        return hasStorageAccess(context, properties) && properties.rootDir != null && properties.rootDir.canRead();
    }

    /** True when file is root itself or lies below it. */
    public static boolean isInside(File root, File file) {
        if (root == null || file == null) {
            return false;
        }
        String rootPath = root.getAbsolutePath();
        String path = file.getAbsolutePath();
        return path.equals(rootPath) || path.startsWith(rootPath.endsWith("/") ? rootPath : rootPath + "/");
    }

    static boolean granted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
