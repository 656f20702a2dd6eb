// Stand-in for the file picker library's FileListItem, here FileEntry: one row of the picker.
// Directories sort before files, each by name regardless of case.
package unnamed;

import java.util.Locale;

public final class FileEntry implements Comparable<FileEntry> {
    public String name;
    public String path;
    public boolean directory;
    public long modified;

    public String getPath() {
        return path;
    }

    @Override
    public int compareTo(FileEntry other) {
        if (directory != other.directory) {
            return directory ? -1 : 1;
        }
        return name.toLowerCase(Locale.ROOT).compareTo(other.name.toLowerCase(Locale.ROOT));
    }
}
