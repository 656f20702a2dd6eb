// Stand-in for AppCompat's ActionBar: hands each call on to the activity's
// framework android.app.ActionBar. When the window has no framework bar (FEATURE_NO_TITLE) there is
// no bar to change: a title then goes to the activity title, and the rest has nothing to show.
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;

public class ActionBarHelper {
    /** Set when the app hides the bar (as in WindowDecorActionBar.hide()). */
    public boolean hiddenByApp;
    private final Activity activity;

    public ActionBarHelper(Activity activity) {
        this.activity = activity;
    }

    private ActionBar bar() {
        return activity.getActionBar();
    }

    public void setBackgroundDrawable(Drawable drawable) {
        ActionBar bar = bar();
        if (bar != null) {
            bar.setBackgroundDrawable(drawable);
        }
    }

    public void setTitle(int resId) {
        setTitle(activity.getText(resId));
    }

    public void setTitle(CharSequence title) {
        ActionBar bar = bar();
        if (bar != null) {
            bar.setTitle(title);
        } else {
            activity.setTitle(title);
        }
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        ActionBar bar = bar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    /** Shows or hides the bar as hiddenByApp says. */
    public void updateVisibility(boolean fromSystem) {
        // fromSystem is ignored and only hiddenByApp decides; AppCompat's WindowDecorActionBar
        // also counts hides asked for by the system.
        ActionBar bar = bar();
        if (bar == null) {
            return;
        }
        if (hiddenByApp) {
            bar.hide();
        } else {
            bar.show();
        }
    }
}
