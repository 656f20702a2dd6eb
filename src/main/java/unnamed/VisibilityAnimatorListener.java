/*
 * One animator listener class serves three targets, chosen by constructor: mode 0 hides a plain
 * View, mode 1 drives a ScrollBarController, and mode 2 tracks a FloatingButtonAnimator. The
 * canceled flag carries state between callbacks. Cancel sets it in modes 1 and 2, start clears it
 * in mode 2, and end reads it to decide whether to apply the final state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public boolean canceled;
    public final Object target;

    /**
     * In mode 0 the caller supplies the flag and nothing here changes it. True makes the view
     * visible at start and leaves it visible at end; false hides it at end.
     */
    public VisibilityAnimatorListener(View view, boolean canceled) {
        this.mode = 0;
        this.canceled = canceled;
        this.target = view;
    }

    public VisibilityAnimatorListener(FloatingButtonAnimator buttonAnimator) {
        this.mode = 2;
        this.target = buttonAnimator;
    }

    public VisibilityAnimatorListener(ScrollBarController scrollBarController) {
        this.mode = 1;
        this.target = scrollBarController;
        this.canceled = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        int currentMode = this.mode;
        if (currentMode != 1) {
            if (currentMode == 2) {
                this.canceled = true;
                return;
            } else {
                super.onAnimationCancel(animator);
                return;
            }
        }
        this.canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                if (!this.canceled) {
                    ((View) this.target).setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case 1:
                ScrollBarController scrollBarController = (ScrollBarController) this.target;
                // A cancelled run only clears the flag, so the next run's end is handled normally.
                if (this.canceled) {
                    this.canceled = false;
                    return;
                } else if (((Float) scrollBarController.showHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
                    scrollBarController.animationState = 0;
                    scrollBarController.setState(0);
                    return;
                } else {
                    scrollBarController.animationState = 2;
                    scrollBarController.recyclerView.invalidate();
                    return;
                }
            default:
                FloatingButtonAnimator buttonAnimator = (FloatingButtonAnimator) this.target;
                buttonAnimator.animState = 0;
                buttonAnimator.currentAnimator = null;
                if (!this.canceled) {
                    // Passes 4, the value of View.INVISIBLE, only when the run was not cancelled;
                    // the animator fields above are cleared either way.
                    buttonAnimator.view.setVisibilityInternal(4, false);
                    return;
                }
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                if (this.canceled) {
                    ((View) this.target).setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2:
                FloatingButtonAnimator buttonAnimator = (FloatingButtonAnimator) this.target;
                // Passes 0, the value of View.VISIBLE, records the running animator and clears any
                // flag left by an earlier cancel.
                buttonAnimator.view.setVisibilityInternal(0, false);
                buttonAnimator.animState = 1;
                buttonAnimator.currentAnimator = animator;
                this.canceled = false;
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
