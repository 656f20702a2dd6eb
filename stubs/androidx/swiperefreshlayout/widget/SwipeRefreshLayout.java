// Stand-in for AndroidX SwipeRefreshLayout: a FrameLayout around one scrolling child. Pulling down
// while the child is scrolled to its top shows a spinner that follows the finger; letting go past
// the trigger distance keeps the spinner turning and calls the OnRefreshListener. setRefreshing
// shows or hides the spinner (without calling the listener).
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Only touches that reach this layout move the spinner, where AndroidX also follows a pull that a
 * nested scrolling child such as RecyclerView passes up.
 */
public class SwipeRefreshLayout extends FrameLayout {
    /** Told when the user has pulled far enough to ask for a refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** The finger moves twice as far as the spinner. */
    private static final float DRAG_RATE = .5f;

    private final ProgressBar spinner;
    private final int touchSlop;
    private final float triggerDistance;
    private final float spinnerRest;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean beingDragged;
    private float initialDownY;
    private float pulled;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * density;
        spinnerRest = 16 * density;
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        int pad = Math.round(6 * density);
        spinner.setPadding(pad, pad, pad, pad);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFAFAFA);
        spinner.setBackground(circle);
        spinner.setElevation(6 * density);
        spinner.setVisibility(View.GONE);
        int size = Math.round(40 * density);
        addView(spinner, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows (true) or hides (false) the refresh spinner; the listener is not called. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            showSpinnerAt(spinnerRest);
        } else {
            spinner.setVisibility(View.GONE);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Whether the scrolling child can still scroll up (then a pull scrolls it instead). */
    public boolean canChildScrollUp() {
        View target = target();
        return target != null && target.canScrollVertically(-1);
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != spinner) {
                return child;
            }
        }
        return null;
    }

    private void showSpinnerAt(float y) {
        spinner.setVisibility(View.VISIBLE);
        spinner.bringToFront();
        spinner.setTranslationY(y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                beingDragged = false;
                initialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && ev.getY() - initialDownY > touchSlop) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                beingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialDownY;
                if (!beingDragged && dy > touchSlop) {
                    beingDragged = true;
                }
                if (beingDragged) {
                    pulled = (dy - touchSlop) * DRAG_RATE;
                    if (pulled > 0) {
                        showSpinnerAt(Math.min(pulled, triggerDistance * 1.5f) - spinner.getHeight());
                    } else {
                        spinner.setVisibility(View.GONE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (beingDragged) {
                    beingDragged = false;
                    if (pulled > triggerDistance) {
                        setRefreshing(true);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        // Below the trigger the spinner vanishes at once here, where AndroidX
                        // animates it back up.
                        spinner.setVisibility(View.GONE);
                    }
                }
                pulled = 0;
                return false;
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                pulled = 0;
                spinner.setVisibility(View.GONE);
                return false;
            // Secondary pointers land here and are ignored, so the pull follows only the first
            // finger, where AndroidX switches to another finger when the active one lifts.
            default:
                return beingDragged;
        }
    }
}
