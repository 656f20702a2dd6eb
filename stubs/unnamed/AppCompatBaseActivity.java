// Stand-in for AppCompat's AppCompatActivity: a framework android.app.Activity with
// the support getters the app calls. The action bar is the window's framework bar (ActionBarHelper),
// the fragment manager the framework one (androidx FragmentManager), and the default night mode of
// ThemeModeHelper is applied to the activity's Configuration when it is created.
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppCompatBaseActivity extends Activity {
    private static final List<WeakReference<AppCompatBaseActivity>> ACTIVE = new ArrayList<>();

    private ActionBarHelper actionBarHelper;
    private FragmentManager supportFragmentManager;
    private boolean dayNightApplied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        synchronized (ACTIVE) {
            ACTIVE.add(new WeakReference<>(this));
        }
        applyDayNight();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        synchronized (ACTIVE) {
            for (int i = ACTIVE.size() - 1; i >= 0; i--) {
                AppCompatBaseActivity a = ACTIVE.get(i).get();
                if (a == null || a == this) {
                    ACTIVE.remove(i);
                }
            }
        }
        super.onDestroy();
    }

    /**
     * The action bar, or null when the theme asks for none. A theme with a bar keeps its helper
     * even after requestWindowFeature(FEATURE_NO_TITLE), as AppCompat's own bar does.
     */
    public ActionBarHelper getSupportActionBar() {
        if (actionBarHelper == null) {
            boolean themeHasBar;
            TypedArray a = obtainStyledAttributes(new int[]{android.R.attr.windowActionBar, android.R.attr.windowNoTitle});
            themeHasBar = a.getBoolean(0, false) && !a.getBoolean(1, false);
            a.recycle();
            if (getActionBar() == null && !themeHasBar) {
                return null;
            }
            actionBarHelper = new ActionBarHelper(this);
        }
        return actionBarHelper;
    }

    public FragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            // Wraps getFragmentManager, so support and framework fragments share one manager; in
            // AppCompatActivity the two managers are separate.
            supportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return supportFragmentManager;
    }

    /**
     * Gives this activity the night bits of ThemeModeHelper's mode: on creation by updating its
     * resources' Configuration, later by recreating it (as AppCompat does).
     */
    @SuppressWarnings("deprecation")
    final void applyDayNight() {
        int wanted = ThemeModeHelper.nightFlag();
        Resources res = getResources();
        Configuration current = res.getConfiguration();
        boolean matches = wanted == Configuration.UI_MODE_NIGHT_UNDEFINED
                || (current.uiMode & Configuration.UI_MODE_NIGHT_MASK) == wanted;
        if (!dayNightApplied) {
            if (!matches) {
                Configuration config = new Configuration(current);
                config.uiMode = wanted | (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
            // The theme was resolved when the activity was attached, perhaps for the other mode:
            // it is built again from its style for this one.
            Resources.Theme theme = res.newTheme();
            theme.applyStyle(getThemeResId(), true);
            getTheme().setTo(theme);
            dayNightApplied = true;
            return;
        }
        if (matches) {
            return;
        }
        try {
            recreate();
        } catch (IllegalStateException e) {
            // A host that cannot relaunch this activity keeps it as it is until it is next created.
            Log.w("AppCompatDelegate", "Could not recreate " + this + " for the night mode", e);
        }
    }

    static Activity anyActive() {
        synchronized (ACTIVE) {
            for (WeakReference<AppCompatBaseActivity> ref : ACTIVE) {
                AppCompatBaseActivity a = ref.get();
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }

    static void applyDayNightToActive() {
        List<AppCompatBaseActivity> live = new ArrayList<>();
        synchronized (ACTIVE) {
            for (WeakReference<AppCompatBaseActivity> ref : ACTIVE) {
                AppCompatBaseActivity a = ref.get();
                if (a != null && !a.isFinishing()) {
                    live.add(a);
                }
            }
        }
        for (AppCompatBaseActivity a : live) {
            a.applyDayNight();
        }
    }
}
