// Stand-in for AndroidX MediaRouter's MediaRouteButton: the Cast button, a plain placeholder (a
// solid circle with the word "Cast"). Once given a route selector it opens the route chooser on a
// tap. This host has no Cast receivers, so the chooser says that no devices are available.
package androidx.mediarouter.app;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.widget.TextView;

public class MediaRouteButton extends TextView {
    String routeSelector;

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        setText("Cast");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF455A64);
        setBackground(circle);
    }

    /** The control category of the routes this button offers (a MediaRouteSelector). */
    public void setRouteSelector(String selector) {
        // A null selector is accepted here and turns the chooser off again, unlike MediaRouter,
        // whose setRouteSelector throws IllegalArgumentException on null.
        routeSelector = selector;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (!handled) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return showDialog() || handled;
    }

    /** Shows the route chooser; false while the button has no route selector. */
    public boolean showDialog() {
        if (routeSelector == null) {
            return false;
        }
        new AlertDialog.Builder(getContext())
                .setTitle("Cast to")
                .setMessage("No devices available\n\nMake sure the Cast device is on the same Wi-Fi network as this phone.")
                .setNegativeButton("Close", null)
                .show();
        return true;
    }
}
