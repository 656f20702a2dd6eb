// Stand-in for Material's BottomSheetBehavior: the state of a BottomSheetDialog's sheet (how much
// of it shows). from(view) finds the sheet that holds the view; setState moves the sheet there, and
// STATE_HIDDEN closes the dialog.
package com.google.android.material.bottomsheet;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;

    int state = STATE_COLLAPSED;
    boolean hideable;
    /** The sheet this behaviour moves, and what to do once it is hidden. */
    View sheet;
    Runnable onHidden;

    BottomSheetBehavior() {
    }

    /** The behaviour of the bottom sheet that is, or holds, the view. */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        View v = view;
        while (v != null) {
            if (v instanceof BottomSheetDialog.SheetFrame) {
                return (BottomSheetBehavior<V>) ((BottomSheetDialog.SheetFrame) v).behavior;
            }
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            throw new IllegalArgumentException("STATE_" + (state == STATE_DRAGGING ? "DRAGGING" : "SETTLING")
                    + " should not be set externally.");
        }
        if (!hideable && state == STATE_HIDDEN) {
            Log.w("BottomSheetBehavior", "Cannot set state: " + state);
            return;
        }
        if (state == this.state) {
            return;
        }
        this.state = state;
        if (sheet != null) {
            sheet.requestLayout();
        }
        if (state == STATE_HIDDEN && onHidden != null) {
            onHidden.run();
        }
    }
}
