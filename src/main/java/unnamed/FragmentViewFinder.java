/*
 * Resolves views inside an EqualizerFragment's rootView. While no root view exists, lookups log an
 * error and return null, and hasView reports the same condition.
 */
package unnamed;

import android.view.View;

public final class FragmentViewFinder extends ViewContainer {
  public final EqualizerFragment fragment;

  public FragmentViewFinder(EqualizerFragment equalizerFragment) {
    fragment = equalizerFragment;
  }

  @Override
  public final View findViewById(int id) {
    EqualizerFragment equalizerFragment = fragment;
    View view = equalizerFragment.rootView;
    if (view != null) {
      return view.findViewById(id);
    } else {
      Logger.error("Fragment ", equalizerFragment, " does not have a view");
      return null;
    }
  }

  @Override
  public final boolean hasView() {
    return fragment.rootView != null;
  }
}
