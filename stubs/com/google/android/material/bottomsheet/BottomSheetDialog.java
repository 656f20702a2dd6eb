// Stand-in for Material's BottomSheetDialog: a framework Dialog filling the window, whose content
// sits in a sheet at the bottom. The sheet's BottomSheetBehavior says how much of it shows:
// collapsed (at most half the window's height) or expanded (all of it). The user drags the sheet
// up to expand it and down to collapse or close it; a tap outside the sheet or Back cancels the
// dialog.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BottomSheetDialog extends Dialog {
    private final BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public BottomSheetDialog(Context context, int theme) {
        // Theme 0 falls back to a framework dialog theme here, where Material resolves the
        // bottomSheetDialogTheme attribute from the context's theme.
        super(context, theme != 0 ? theme : android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        behavior.hideable = true;
        behavior.onHidden = new Runnable() {
            @Override
            public void run() {
                cancel();
            }
        };
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(wrapInBottomSheet(LayoutInflater.from(getContext()).inflate(layoutResID, null, false), null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(view, params));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
        behavior.hideable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
    }

    /** The content in a sheet at the bottom of a frame that fills the window. */
    private View wrapInBottomSheet(View view, ViewGroup.LayoutParams params) {
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        View touchOutside = new View(context);
        touchOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable && canceledOnTouchOutside && isShowing()) {
                    cancel();
                }
            }
        });
        root.addView(touchOutside, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SheetFrame sheet = new SheetFrame(context, behavior);
        if (params == null) {
            params = view.getLayoutParams();
        }
        if (params != null) {
            sheet.addView(view, params);
        } else {
            sheet.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Taps on the sheet itself do not reach the outside area behind it.
        sheet.setClickable(true);
        root.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return root;
    }

    /** The sheet: shows the part of its content its behaviour's state asks for, and follows drags. */
    static final class SheetFrame extends FrameLayout {
        final BottomSheetBehavior<FrameLayout> behavior;
        private final int touchSlop;
        private float downY;
        private float startTranslation;
        private boolean dragging;

        SheetFrame(Context context, BottomSheetBehavior<FrameLayout> behavior) {
            super(context);
            this.behavior = behavior;
            behavior.sheet = this;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The content may be as tall as the window; what part of it shows is set by translation.
            int available = MeasureSpec.getSize(heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (!dragging) {
                setTranslationY(translationFor(behavior.state));
            }
        }

        /** How far down the sheet sits in the given state (0: all of it shows). */
        float translationFor(int state) {
            int full = getHeight();
            View parent = (View) getParent();
            int windowHeight = parent != null ? parent.getHeight() : full;
            if (state == BottomSheetBehavior.STATE_EXPANDED) {
                return 0;
            } else if (state == BottomSheetBehavior.STATE_HIDDEN) {
                return full;
            }
            return full - Math.min(full, windowHeight / 2);
        }

        /**
         * Any visible descendant that can scroll up blocks a downward drag here, where Material
         * defers only to the one nested scrolling child it finds.
         */
        private static boolean canScrollUp(View view) {
            if (view.getVisibility() != VISIBLE) {
                return false;
            }
            if (view.canScrollVertically(-1)) {
                return true;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (canScrollUp(group.getChildAt(i))) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getRawY();
                    startTranslation = getTranslationY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getRawY() - downY;
                    if (!dragging && Math.abs(dy) > touchSlop) {
                        // Up expands a sheet that is not fully shown; down moves it unless the
                        // content under it can still scroll up.
                        dragging = dy < 0 ? getTranslationY() > 0 : !canScrollUp(this);
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getRawY();
                    startTranslation = getTranslationY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getRawY() - downY;
                    if (!dragging && Math.abs(dy) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        setTranslationY(Math.max(0, Math.min(getHeight(), startTranslation + dy)));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        settle();
                    }
                    return true;
                default:
                    return true;
            }
        }

        /** After a drag: closes, collapses or expands, whichever the sheet was dragged nearest to. */
        private void settle() {
            // Chooses by position alone and jumps there with no animation, where Material also
            // weighs the fling's speed and slides the sheet.
            float at = getTranslationY();
            float collapsed = translationFor(BottomSheetBehavior.STATE_COLLAPSED);
            int target;
            if (behavior.hideable && at > collapsed + (getHeight() - collapsed) / 2f) {
                target = BottomSheetBehavior.STATE_HIDDEN;
            } else if (at < collapsed / 2f) {
                target = BottomSheetBehavior.STATE_EXPANDED;
            } else {
                target = BottomSheetBehavior.STATE_COLLAPSED;
            }
            if (target == behavior.state) {
                setTranslationY(translationFor(target));
            } else {
                behavior.setState(target);
            }
        }
    }
}
