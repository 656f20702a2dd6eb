// Stand-in for AndroidX MediaRouter's MediaRouteButton: the Cast button. It draws the Cast glyph in
// white and, once given a route selector, opens the route chooser on a tap. This
// host has no Cast receivers, so the chooser says that no devices are available.
package androidx.mediarouter.app;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;

public class MediaRouteButton extends View {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF arc = new RectF();
    String routeSelector;

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        setContentDescription("Cast");
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** The control category of the routes this button offers (a MediaRouteSelector). */
    public void setRouteSelector(String selector) {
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float side = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) * 0.5f;
        if (side <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side * 0.8f) / 2f;
        float right = left + side;
        float bottom = top + side * 0.8f;
        float stroke = side / 10f;
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        // Screen outline, open at the bottom left where the waves are.
        canvas.drawLine(left, top + side * 0.3f, left, top, paint);
        canvas.drawLine(left, top, right, top, paint);
        canvas.drawLine(right, top, right, bottom, paint);
        canvas.drawLine(right, bottom, left + side * 0.55f, bottom, paint);
        // Two waves and a dot in the bottom-left corner.
        for (float radius : new float[]{side * 0.55f, side * 0.3f}) {
            arc.set(left - radius, bottom - radius, left + radius, bottom + radius);
            canvas.drawArc(arc, 270, 90, false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(left, bottom, stroke * 1.2f, paint);
    }
}
