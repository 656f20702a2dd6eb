// Stand-in for AndroidX DialogFragment: the framework android.app.DialogFragment (onCreateDialog,
// onCreateView, onStart, getDialog, dismiss, ...), shown through the stand-in FragmentManager, with
// the AndroidX getters the app calls.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

public class DialogFragment extends android.app.DialogFragment {
    public DialogFragment() {
    }

    /** Adds this fragment to the manager under the tag, which shows its dialog. */
    public void show(FragmentManager manager, String tag) {
        super.show(manager.host, tag);
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("the dialog is not shown in an activity (no context)");
        }
        return context;
    }

    public final Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("the dialog is not shown in an activity");
        }
        return activity;
    }
}
