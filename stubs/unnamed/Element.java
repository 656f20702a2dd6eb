// Stand-in for the about-page library's Element: one row of the About page.
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

public final class Element {
    public String title;
    /** Drawable shown before the title; 0 for none. */
    public int iconRes;
    /** Colour the icon is tinted with; 0 keeps the drawable's own colours. */
    public int colorRes;
    /** Started when the row is tapped (unless onClick is set). */
    public Intent intent;
    public int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    public View.OnClickListener onClick;
}
