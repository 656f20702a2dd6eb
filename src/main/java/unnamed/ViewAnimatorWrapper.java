/*
 * Forwards animation calls to a view's animator through a weak reference, so holding this wrapper
 * does not keep the view alive. Each method does nothing once the view has been garbage-collected.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorWrapper {

  public final WeakReference<View> viewRef;

  public ViewAnimatorWrapper(View view) {
    viewRef = new WeakReference<>(view);
  }

  public void cancelAnimation() {
    View view = viewRef.get();
    if (view != null) {
      view.animate().cancel();
    }
  }

  public void setAnimationDuration(long duration) {
    View view = viewRef.get();
    if (view != null) {
      view.animate().setDuration(duration);
    }
  }

  public void animateTranslationY(float translationY) {
    View view = viewRef.get();
    if (view != null) {
      view.animate().translationY(translationY);
    }
  }

  public void setAnimationListener(AnimationCallback callback) {
    View view = viewRef.get();
    if (view != null) {
      if (callback != null) {
        // A non-null callback is wrapped in an adapter together with the view; a null callback
        // clears any listener set earlier.
        view.animate().setListener(new AnimationCallbackAdapter(3, callback, view));
      } else {
        view.animate().setListener(null);
      }
    }
  }

  public void animateAlpha(float alpha) {
    View view = viewRef.get();
    if (view != null) {
      view.animate().alpha(alpha);
    }
  }
}
