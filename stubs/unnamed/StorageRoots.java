// Stand-in for the file picker library's DialogConfigs, here StorageRoots: the directory the picker
// falls back to, the device's primary shared storage.
package unnamed;

import android.os.Environment;

public final class StorageRoots {
    public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    private StorageRoots() {
    }
}
