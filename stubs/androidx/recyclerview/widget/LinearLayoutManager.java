// Stand-in for AndroidX LinearLayoutManager: tells the stand-in RecyclerView to show its items in
// one vertical or horizontal line, in reverse order when reverseLayout is set, and anchored at the
// end of the view when reverseLayout and stackFromEnd differ (as the real manager lays them out).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;
    private boolean reverseLayout;
    private boolean stackFromEnd;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("orientation is neither HORIZONTAL nor VERTICAL: " + orientation);
        }
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean getReverseLayout() {
        return reverseLayout;
    }

    /** Lays out the items from the last to the first (the first at the bottom or right). */
    public void setReverseLayout(boolean reverseLayout) {
        assertNotInLayoutOrScroll(null);
        if (reverseLayout == this.reverseLayout) {
            return;
        }
        this.reverseLayout = reverseLayout;
        requestLayout();
    }

    public boolean getStackFromEnd() {
        return stackFromEnd;
    }

    /** Fills the view starting from its end (bottom or right) instead of its start. */
    public void setStackFromEnd(boolean stackFromEnd) {
        assertNotInLayoutOrScroll(null);
        if (this.stackFromEnd == stackFromEnd) {
            return;
        }
        this.stackFromEnd = stackFromEnd;
        requestLayout();
    }
}
