/*
 * Drives the app from its home screen through each bottom-navigation bar and checks which screen
 * every tab opens and what that screen shows. Every test starts on a freshly built MainActivity.
 * tab taps an item of a bar, and follow builds the activity named by the Intent the current screen
 * just started, so each hop chains from the screen opened before it. shows searches a whole window
 * for a piece of text, and Host does the tapping and reads the texts of list rows.
 */
package com.norletro.uvxplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each tab, reached from Home through the app's own navigation, and what it shows. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * The home screen every test begins on, rebuilt by startOnHome before each test.
     */
    private MainActivity home;

    @Before
    public void startOnHome() throws Exception {
        // Host.start runs before any activity is built, so whatever it prepares is in place when
        // MainActivity is created.
        Host.start();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted to the main looper during setup, so it has happened before a test
        // reads or taps the home screen.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the bottom-navigation item with this title and opens the screen the app started. */
    private static Activity tab(Activity from, int navId, String title) {
        // The title picks which item of the bar is tapped, so the same bar id serves every tab.
        Host.tap(from.findViewById(navId), title);
        return follow(from);
    }

    private static Activity follow(Activity from) {
        // getNextStartedActivity removes the next Intent from this screen's record of started
        // activities; if the tap started nothing it is null, and the next line then fails with a
        // NullPointerException rather than an assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // The class is looked up by the name in the Intent's component, and the same Intent is
            // passed on, so the new screen receives the extras the app put in it; setup runs
            // create, start and resume.
            Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // Lets the opened screen finish the work it posted before its views are checked.
            ShadowLooper.idleMainLooper();
            return opened;
        } catch (ClassNotFoundException e) {
            // A component that names no loadable class fails the test, instead of escaping as a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    private static boolean shows(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects the views whose displayed text contains the given text,
        // ignoring case, so a partial label also matches.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is checked; isShown is true when that view and all of its ancestors
        // are visible.
        return !found.isEmpty() && found.get(0).isShown();
    }

    @Test
    public void videosTabListsEveryVideoAndItsBarOpensFavorites() {
        Activity videos = tab(home, R.id.bottom_navigation, "Videos");
        assertTrue(videos instanceof VideosActivity);
        List<String> names = Host.texts(videos.findViewById(R.id.videos_recycleView), R.id.video_name);
        // Six rows are expected; the three named ones must be among them, in any order.
        assertEquals(6, names.size());
        assertTrue(names.containsAll(Arrays.asList("Ocean Trip", "Birthday Party", "Cooking Lesson")));
        // The second tap uses the Videos screen's own bar, so the check covers navigating from a
        // screen other than home.
        assertTrue(tab(videos, R.id.bottom_navigation, "Favorites") instanceof FavoritesActivity);
    }

    @Test
    public void favoritesTabShowsItsEmptyTextAndItsBarOpensStream() {
        Activity favorites = tab(home, R.id.bottom_navigation, "Favorites");
        assertTrue(favorites instanceof FavoritesActivity);
        assertTrue(shows(favorites, "No favorites yet"));
        // The Favorites screen has a bar under its own id, bottom_navigation_fav, rather than
        // bottom_navigation.
        assertTrue(tab(favorites, R.id.bottom_navigation_fav, "Stream") instanceof StreamActivity);
    }

    @Test
    public void streamTabShowsTheSampleLinksAndItsBarOpensMovies() {
        Activity stream = tab(home, R.id.bottom_navigation, "Stream");
        assertTrue(stream instanceof StreamActivity);
        // The URL field must start out holding the first sample link from the string resources.
        assertEquals(stream.getString(R.string.sample_stream_url1), ((TextView) stream.findViewById(R.id.textUrl)).getText().toString());
        assertTrue(tab(stream, R.id.bottom_navigation, "Movies") instanceof MovieListActivity);
    }

    @Test
    public void moviesTabListsTheOnlineMoviesAndItsBarOpensSettings() {
        Activity movies = tab(home, R.id.bottom_navigation, "Movies");
        assertTrue(movies instanceof MovieListActivity);
        List<String> titles = Host.texts(movies.findViewById(R.id.movieListRecycleView), R.id.movie_title);
        assertEquals(13, titles.size());
        // Order matters here: WING IT! must be the first of the 13 titles.
        assertEquals("WING IT!", titles.get(0));
        assertTrue(tab(movies, R.id.bottom_navigation, "Settings") instanceof SettingsActivity);
    }

    @Test
    public void settingsTabShowsItsRowsAndVersion() {
        Activity settings = tab(home, R.id.bottom_navigation, "Settings");
        assertTrue(settings instanceof SettingsActivity);
        assertTrue(shows(settings, "Language"));
        // Built from BuildConfig.VERSION_NAME, so the check holds for any version of the build.
        assertEquals("Version: " + BuildConfig.VERSION_NAME, ((TextView) settings.findViewById(R.id.versionTxt)).getText().toString());
    }

    @Test
    public void folderScreenListsItsVideosAndItsBarGoesHome() {
        // A folder row of home is tapped by its name, and the screen it starts is then followed
        // just like a tab.
        Host.tap(home.findViewById(R.id.folders_rv), "Camera");
        Activity folder = follow(home);
        // Exactly these two file names, extensions included and in this order.
        assertEquals(Arrays.asList("Birthday Party.mp4", "Dog in the Park.mp4"),
                Host.texts(folder.findViewById(R.id.videos_rc), R.id.video_name));
        assertTrue(tab(folder, R.id.bottom_navigation, "Home") instanceof MainActivity);
    }
}
