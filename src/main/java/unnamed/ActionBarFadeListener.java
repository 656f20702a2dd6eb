/*
 * Tracks a fade on the ActionBarContextView held in view: start calls a on it and clears canceled,
 * cancel sets canceled, and end acts only if no cancel came after the last start.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActionBarFadeListener implements ViewAnimationListener {
    public boolean canceled;
    public int visibility;
    public Object view;

    @Override // unnamed.ViewAnimationListener
    public void onAnimationEnd() {
        // After a cancel, end leaves m and the view's visibility untouched until the next start
        // clears the flag.
        if (this.canceled) {
            return;
        }
        ActionBarContextView actionBarContextView = (ActionBarContextView) this.view;
        actionBarContextView.m = null;
        // Applies the stored visibility once the fade has finished.
        ActionBarContextView.b(actionBarContextView, this.visibility);
    }

    @Override // unnamed.ViewAnimationListener
    public void onAnimationCancel() {
        this.canceled = true;
    }

    @Override // unnamed.ViewAnimationListener
    public void onAnimationStart() {
        ActionBarContextView.a((ActionBarContextView) this.view);
        this.canceled = false;
    }
}
