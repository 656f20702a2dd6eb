// Stand-in for the file picker library's ExtensionFilter: lists readable directories,
// and files whose name ends with one of the properties' extensions (any case).
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Has no directory-only mode: files are always tested against the extensions, whatever selection
 * type the properties hold.
 */
public final class ExtensionFilter implements FileFilter {
    final String[] extensions;

    public ExtensionFilter(DialogProperties properties) {
        if (properties.extensions == null) {
            extensions = new String[]{""};
        } else {
            extensions = new String[properties.extensions.length];
            for (int i = 0; i < extensions.length; i++) {
                extensions[i] = properties.extensions[i].toLowerCase(Locale.ROOT);
            }
        }
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return file.canRead();
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
