// Stand-in for Material's Snackbar: a dark bar with a message and an optional action button, shown
// at the bottom of the given view when it is a frame (the app passes the screen's content frame),
// else at the bottom of its window. It stays until its action is tapped (the app only asks for
// LENGTH_INDEFINITE); the tap calls the action's listener and hides the bar.
package com.google.android.material.snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;

    private final ViewGroup parent;
    private final LinearLayout bar;
    private final Button action;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        Context context = parent.getContext();
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);

        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad / 2, pad / 2, pad / 2);
        bar.setBackgroundColor(Color.DKGRAY);
        // Taps on the bar stay on the bar.
        bar.setClickable(true);

        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        action = new Button(context, null, android.R.attr.borderlessButtonStyle);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        action.setTextColor(a.getColor(0, Color.CYAN));
        a.recycle();
        action.setVisibility(View.GONE);
        bar.addView(action);
    }

    /** A snackbar for the given frame (or the view's window); it shows only after show(). */
    public static Snackbar make(View view, CharSequence text, int duration) {
        // duration is ignored, so the bar never hides by itself, and any frame passed is used as
        // is, where Material walks up from the view to a CoordinatorLayout or the content frame
        // and hides the bar after a short or long duration.
        View frame = view instanceof FrameLayout ? view : view.getRootView();
        return new Snackbar((ViewGroup) frame, text);
    }

    /** A button at the end of the bar; a tap calls listener and hides the bar. */
    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        action.setVisibility(View.VISIBLE);
        action.setText(text);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        return this;
    }

    public void show() {
        if (bar.getParent() == null) {
            parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    private void dismiss() {
        if (bar.getParent() == parent) {
            parent.removeView(bar);
        }
    }
}
