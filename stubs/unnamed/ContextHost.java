// Stand-in for the about-page library's themed context: the screen's context with the About style
// (ContextThemeWrapper) applied.
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

public final class ContextHost extends ContextThemeWrapper {
    public ContextHost(Context base, int themeResId) {
        super(base, themeResId);
    }
}
