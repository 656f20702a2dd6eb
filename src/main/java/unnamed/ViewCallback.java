/*
 * Callbacks for a view being detached, attached by default with no action, and bound at an index.
 */
package unnamed;

import android.view.View;

public abstract class ViewCallback {

  public abstract void onDetached(View view);

  public void onAttached(View view) {}

  public abstract void onBind(View view, int index);
}
