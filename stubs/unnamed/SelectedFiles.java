// Stand-in for the file picker library's MarkedItemList, here SelectedFiles: the files ticked in
// the picker, by path, shared by the picker's dialog and list. Used under LOCK.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SelectedFiles {
    public static final Object LOCK = new Object();
    public static final Map<String, FileEntry> items = new LinkedHashMap<>();

    private SelectedFiles() {
    }
}
