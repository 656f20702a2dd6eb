// Stand-in for the file picker library's DialogProperties (com.developer.filepicker.model): the
// extensions a file must end with (null: any file), the root the picker stays inside, the directory
// used when a wanted one cannot be read, and the directory it opens at.
package unnamed;

import java.io.File;

public final class DialogProperties {
    public String[] extensions;
    public File rootDir;
    public File fallbackDir;
    public File startDir;
}
