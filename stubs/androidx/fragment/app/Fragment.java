// Stand-in for AndroidX Fragment: the framework android.app.Fragment, hosted by
// the activity's framework fragment manager (isAdded, isHidden, getView, isVisible come from it).
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
    public Fragment() {
    }
}
