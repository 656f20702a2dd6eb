/*
 * Registers a back callback with a dispatcher and unregisters it as setEnabled is toggled. The
 * callback object is created once: API level 33 exactly gets BackInvokedCallbackImpl, and every
 * other level gets ProgressiveBackCallback. isRegistered keeps registration and unregistration
 * paired, so repeating setEnabled with the same value does nothing.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class PredictiveBackCallback extends BackCallbackHost {
  public final OnBackInvokedDispatcher dispatcher;
  public final int priority;
  public final OnBackInvokedCallback callback;
  /**
   * Tracks the dispatcher state so the same callback is never registered twice or unregistered
   * when it is absent.
   */
  public boolean isRegistered;

  public PredictiveBackCallback(
      OnBackInvokedDispatcher onBackInvokedDispatcher, int priority) {
    this.dispatcher = onBackInvokedDispatcher;
    this.priority = priority;
    if (Build.VERSION.SDK_INT == 33) {
      callback =
          new BackInvokedCallbackImpl(
              2,
              this);
    } else {
      callback =
          new ProgressiveBackCallback(
              this);
    }
  }

  @Override
  public final void setEnabled(boolean enabled) {
    if (enabled && !isRegistered) {
      dispatcher.registerOnBackInvokedCallback(priority, callback);
      isRegistered = true;
    } else if (!enabled && isRegistered) {
      dispatcher.unregisterOnBackInvokedCallback(callback);
      isRegistered = false;
    }
  }
}
