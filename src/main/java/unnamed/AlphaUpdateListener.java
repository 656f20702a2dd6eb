/*
 * Drives views or a progress value from a ValueAnimator on each animation frame. The int mode
 * fixed at construction picks the action: mode 0 and any mode outside 0 to 2 copy the animated
 * value to the alpha of the owner's four view fields, while modes 1 and 2 hand it to the owner's
 * applyProgress. The owner's fields are read anew on every frame, so a view that has become null
 * is simply skipped.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AlphaOwner owner;
    public final int mode;

    public AlphaUpdateListener(AlphaOwner alphaOwner, int mode) {
        this.mode = mode;
        this.owner = alphaOwner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                // The animated value must be a Float; the cast unboxes it, so any other value type
                // fails with ClassCastException.
                float floatValue = (float) valueAnimator.getAnimatedValue();

                View view = this.owner.firstView;
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                view = this.owner.secondView;
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                view = this.owner.thirdView;
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                view = this.owner.fourthView;
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                return;
            // Modes 1 and 2 behave identically.
            case 1:
                float growthFactor = (Float) valueAnimator.getAnimatedValue();
                this.owner.applyProgress(growthFactor);
                return;
            case 2:
                float animatedValue1 = (float) valueAnimator.getAnimatedValue();
                this.owner.applyProgress(animatedValue1);

                return;
            // Same alpha fan-out as mode 0, reached for mode 3 and above or any negative mode.
            default:

                float alpha = (float) valueAnimator.getAnimatedValue();
                View firstView = this.owner.firstView;
                if (firstView != null) {
                    firstView.setAlpha(alpha);
                }
                View secondView = this.owner.secondView;
                if (secondView != null) {
                    secondView.setAlpha(alpha);
                }
                View thirdView = this.owner.thirdView;
                if (thirdView != null) {
                    thirdView.setAlpha(alpha);
                }
                View fourthView = this.owner.fourthView;
                if (fourthView != null) {
                    fourthView.setAlpha(alpha);
                }
                return;

        }

    }
}
