// Stand-in for Material's BottomSheetBehavior: the state of a BottomSheetDialog's sheet (how much
// of it shows: collapsed, expanded, or hidden, which closes the dialog). from(view) finds the
// sheet that holds the view; setState moves the sheet there.
package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.ViewParent;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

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
        // Walks up to the holding sheet, where Material reads only the view's own
        // CoordinatorLayout behaviour.
        View v = view;
        while (v != null) {
            if (v instanceof BottomSheetDialog.SheetFrame) {
                return (BottomSheetBehavior<V>) ((BottomSheetDialog.SheetFrame) v).behavior;
            }
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        throw new IllegalArgumentException("no bottom sheet holds this view");
    }

    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        this.state = state;
        if (sheet != null) {
            sheet.requestLayout();
        }
        // Runs even when hideable is false, where Material then ignores STATE_HIDDEN.
        if (state == STATE_HIDDEN && onHidden != null) {
            onHidden.run();
        }
    }
}
