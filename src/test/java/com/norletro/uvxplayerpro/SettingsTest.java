/*
 * Drives the settings screen and the About screen it opens under Robolectric, tapping rows as a
 * finger would and checking what each tap stores in shared preferences, which screen or outside
 * Intent it starts, and what it shows. Every test begins with a fresh SettingsActivity built in
 * openSettings. open builds and sets up a screen and then drains the main looper, next rebuilds
 * whatever screen the last one started from the Intent it recorded, and pick clicks a row of the
 * latest list dialog. These helpers are static so the other test classes in the package can reuse
 * them. The default Locale and the night mode are put back after each test, because the language
 * and mode picks change them for the whole process.
 */
package com.norletro.uvxplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.ThemeModeHelper;

/** The settings rows and the About screen they lead to. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Captured when the instance is built, before any test body runs. JUnit makes a new instance
     * for each test, so this holds the language that test began with, and restoreProcessWideState
     * puts it back.
     */
    private final Locale locale = Locale.getDefault();
    private SettingsActivity settings;

    @Before
    public void openSettings() throws Exception {
        // Runs before the first screen is built; the Application it returns is only used by the
        // other test classes.
        Host.start();
        settings = open(SettingsActivity.class, null);
    }

    @After
    public void restoreProcessWideState() {
        // The language and the night mode are process-wide: leave them as the next test expects.
        Locale.setDefault(locale);
        ThemeModeHelper.setDefaultNightMode(-1);
    }

    /**
     * setup() takes the screen through create, start, postCreate, resume and visible. Idling the
     * looper afterwards runs whatever the screen posted during those steps, such as dialogs,
     * toasts or adapter binding, before the test reads it. A null intent makes Robolectric use its
     * default launch Intent.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Builds the screen the app has just started from this one, with the app's own Intent. */
    static Activity next(Activity from) {
        // Drains posted work first, so that a start made from posted work rather than inside the
        // click itself is recorded before it is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the recorded Intent from the queue, so each start can be
        // read only once; a second call returns the following start, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        try {
            // Only explicit Intents can be followed, because the screen class is loaded from the
            // component's class name. The same Intent is passed in, so the new screen sees its
            // extras and flags.
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            // A started class that is not on the test classpath becomes a test failure instead of
            // a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Taps the row of the shown list dialog that reads this text, as a finger would. */
    static void pick(String text) {
        // Reads the dialog that Robolectric saw shown last, so the list dialog must be the most
        // recently opened one; any other dialog type fails the cast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Compares the whole row text with the item's toString, so pick("Dark") would not
            // match a row reading "Dark Mode".
            if (text.contentEquals(adapter.getItem(i).toString())) {
                // Goes through the list's item-click listener with a freshly built row view, the
                // same path a real touch takes.
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached only when no row matched, including when the list is empty.
        throw new AssertionError("No row \"" + text + "\"");
    }

    static String text(Activity activity, int id) {
        // Fails with a ClassCastException if the view is not a TextView, and with a
        // NullPointerException if the screen has no view with that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view under root whose text contains the given text,
        // ignoring case, so a tab label or part of a longer line counts.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void languagePickStoresItsCodeRestartsTheAppAndIsShownAfter() {
        assertEquals("Default Language", text(settings, R.id.currentLang));
        settings.findViewById(R.id.langSettings).performClick();
        pick("Deutsch");
        // The pick is stored in the "Settings" file as a language code, not as the name shown in
        // the list.
        assertEquals("de", settings.getSharedPreferences("Settings", 0).getString("Language", ""));
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // A fresh settings screen reads the stored code back and shows its name. The process
        // default Locale has also been switched, which restoreProcessWideState undoes.
        assertEquals("Deutsch", text(open(SettingsActivity.class, null), R.id.currentLang));
        assertEquals("de", Locale.getDefault().getLanguage());
    }

    @Test
    public void withNoLanguageChosenSettingsAndAboutKeepTheDevicesLanguage() {
        // This holds only because restoreProcessWideState reset the Locale after any earlier
        // language test.
        assertEquals(locale, Locale.getDefault());
        settings.findViewById(R.id.aboutSettings).performClick();
        Activity about = next(settings);
        assertEquals(locale, Locale.getDefault());
        // The About screen's resources resolve with the process locale, so no language was forced
        // onto its configuration.
        assertEquals(locale, about.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void modePickSetsTheNightModeForTheScreens() {
        settings.findViewById(R.id.modeSettings).performClick();
        pick("Dark Mode");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        // Dark is stored as 2 and light as 1 in the default preferences, which is a different file
        // from the "Settings" file used for the language.
        assertEquals(2, prefs.getInt("selectMode", 0));
        assertTrue(ShadowToast.showedToast("Switched to Dark"));
        SettingsActivity again = open(SettingsActivity.class, null);
        // A screen built after the pick resolves its resources with the night bit set, so the mode
        // is applied to new screens and not only stored.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, again.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        again.findViewById(R.id.modeSettings).performClick();
        pick("Light Mode");
        assertEquals(1, prefs.getInt("selectMode", 0));
        assertEquals(Configuration.UI_MODE_NIGHT_NO, open(SettingsActivity.class, null).getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void onlineMoviesOffLandsOnHomeWithoutTheTabAndOnLandsOnMovies() {
        settings.findViewById(R.id.onlineMoviesSettings).performClick();
        pick("Disable");
        // The default of true in this read means the assertion fails if nothing was written.
        assertFalse(settings.getSharedPreferences("MyPrefs", 0).getBoolean("movies_enabled", true));
        assertTrue(settings.isFinishing());
        Activity home = next(settings);
        assertTrue(home instanceof MainActivity);
        // The bottom bar of the home screen that was started has no item whose text contains
        // "Movies".
        assertFalse(shows(home.findViewById(R.id.bottom_navigation), "Movies"));

        SettingsActivity again = open(SettingsActivity.class, null);
        again.findViewById(R.id.onlineMoviesSettings).performClick();
        pick("Enable");
        assertTrue(again.getSharedPreferences("MyPrefs", 0).getBoolean("movies_enabled", false));
        // Enabling starts the movie list instead of home.
        assertTrue(next(again) instanceof MovieListActivity);
        assertTrue(shows(open(MainActivity.class, null).findViewById(R.id.bottom_navigation), "Movies"));
    }

    @Test
    public void theOtherRowsOpenThemeAboutStoreFaqAndShare() {
        settings.findViewById(R.id.themeSettings).performClick();
        assertTrue(next(settings) instanceof ThemeActivity);
        settings.findViewById(R.id.aboutSettings).performClick();
        assertTrue(next(settings) instanceof AboutUsActivity);

        settings.findViewById(R.id.rateUsSettings).performClick();
        // This Intent is kept because its link is compared with the share text further down.
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.player", store.getDataString());

        settings.findViewById(R.id.faqSettings).performClick();
        AlertDialog faq = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(faq.isShowing());
        // The search covers the dialog's whole window, so the question may sit in any view of the
        // FAQ content.
        assertTrue(shows(faq.getWindow().getDecorView(), "How do I play a video from the internet?"));

        settings.findViewById(R.id.shareAppSettings).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send Intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must contain the same store link that the rate row opens.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store.getDataString()));
    }

    @Test
    public void aboutLinksOpenTheirPagesAndTheCopyrightRowToasts() {
        settings.findViewById(R.id.aboutSettings).performClick();
        Activity about = next(settings);
        // Taps on the About screen search its whole window for the row text.
        View page = about.getWindow().getDecorView();

        Host.tap(page, "Privacy Policy");
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().startsWith("https://docs.google.com/document/d/"));

        Host.tap(page, "Contact us");
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail Intent's data carries no address; the address is carried in EXTRA_EMAIL
        // instead.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("contact@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        Host.tap(page, "Like us on Facebook");
        assertEquals("http://m.facebook.com/exampleplayer", shadowOf(about).getNextStartedActivity().getDataString());

        // The year is computed at run time, so the row must be built from the current year in the
        // same way.
        String copyright = "Copyright " + Calendar.getInstance().get(Calendar.YEAR) + " by Example Studio";
        Host.tap(page, copyright);
        assertEquals(copyright, ShadowToast.getTextOfLatestToast());
        assertTrue(shows(page, "Version " + BuildConfig.VERSION_NAME));
    }

    @Test
    public void anAboutLinkNothingCanOpenLeavesTheScreenAsItWas() {
        settings.findViewById(R.id.aboutSettings).performClick();
        Activity about = next(settings);
        // With checkActivities(true), startActivity throws when no installed activity can resolve
        // the Intent, as on a device with nothing to open the link. The screen must survive that
        // and stay open.
        shadowOf(about.getApplication()).checkActivities(true);
        Host.tap(about.getWindow().getDecorView(), "Follow us on Instagram");
        assertFalse(about.isFinishing());
        // Nothing is recorded, because the start was refused.
        assertEquals(null, shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void withTheirAppsInstalledFacebookAndInstagramRowsOpenInThem() {
        for (String app : new String[]{"com.facebook.katana", "com.instagram.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            info.versionCode = 3002850;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app;
            // Registers the package with the shadow package manager, so lookups of an installed
            // app by package name find it.
            shadowOf(settings.getPackageManager()).installPackage(info);
        }
        settings.findViewById(R.id.aboutSettings).performClick();
        Activity about = next(settings);
        Host.tap(about.getWindow().getDecorView(), "Like us on Facebook");
        Intent facebook = shadowOf(about).getNextStartedActivity();
        // With the app present, the Intent is aimed at its package instead of a browser.
        assertEquals("com.facebook.katana", facebook.getPackage());
        // The web page address is wrapped in the app's own link scheme rather than opened as a web
        // URL.
        assertEquals("fb://facewebmodal/f?href=http://m.facebook.com/exampleplayer", facebook.getDataString());
        Host.tap(about.getWindow().getDecorView(), "Follow us on Instagram");
        assertEquals("com.instagram.android", shadowOf(about).getNextStartedActivity().getPackage());
    }
}
