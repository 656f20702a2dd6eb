// Stand-in for AndroidX FragmentManager: hands on to the activity's framework
// android.app.FragmentManager, which hosts the stand-in Fragment and DialogFragment classes.
package androidx.fragment.app;

public class FragmentManager {
    final android.app.FragmentManager host;

    public FragmentManager(android.app.FragmentManager host) {
        this.host = host;
    }

    /** The Fragment shown in the container with this id (or added with it), or null. */
    public Fragment findFragmentById(int id) {
        android.app.Fragment fragment = host.findFragmentById(id);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }
}
