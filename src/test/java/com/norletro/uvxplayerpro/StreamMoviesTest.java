/*
 * Exercises the stream-a-URL screen, the online movie list with its detail sheet, and the home
 * screen's update handling, each with the network on or off. network swaps the
 * ConnectivityManager's active network between a connected Wi-Fi entry and none, which is what the
 * screens' connectivity checks see. await polls by sleeping and draining the main looper in turn,
 * because loading the movie list and re-enabling the play buttons finish away from the test
 * thread. Screens are built with SettingsTest.open, and the Intents they start are opened in turn
 * to check what the player shows.
 */
package com.norletro.uvxplayerpro;

import static com.norletro.uvxplayerpro.SettingsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Stream a URL, the online movies, and the home screen's update check. */
@RunWith(RobolectricTestRunner.class)
public class StreamMoviesTest {
    private Application app;

    @Before
    public void start() throws Exception {
        // Kept so the tests can read strings, resources and system services.
        app = Host.start();
    }

    private void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Passing null leaves no active network at all. Otherwise a connected, available Wi-Fi
        // entry is installed.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Waits (at most 10 s) for background work, such as the 2 s loading spinners, to be done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 500 tries of 20 ms give the 10 s bound. The looper is idled after each sleep so that
        // results posted from other threads reach the views.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more after the loop, so a timeout fails the test instead of falling
        // through.
        assertTrue(done.getAsBoolean());
    }

    private static int movies(MovieListActivity movies) {
        // Counts 0 while no adapter is set, so a test can wait for the list to fill without
        // checking for null.
        return movies.movieRecyclerView.getAdapter() == null ? 0 : movies.movieRecyclerView.getAdapter().getItemCount();
    }

    @Test
    public void aCopiedSampleLinkPastedAndPlayedOpensTheUrlPlayerOnIt() throws Exception {
        StreamActivity stream = open(StreamActivity.class, null);
        assertEquals(View.VISIBLE, stream.progressBar.getVisibility());
        // Advancing the main looper's clock by 2 s runs the delayed hiding of the spinner without
        // any real waiting.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, stream.progressBar.getVisibility());

        // Copying the second sample and then pasting must put that sample URL into the field.
        stream.copyUrlButton2.performClick();
        stream.pasteUrlButton.performClick();
        String sample = app.getString(R.string.sample_stream_url2);
        assertEquals(sample, stream.urlInput.getText().toString());
        assertEquals(View.VISIBLE, stream.pasteNotificationText.getVisibility());

        stream.networkPlayButton.performClick();
        assertEquals(View.VISIBLE, stream.progressBar.getVisibility());
        // Play stays disabled while loading; the await at the end waits for it to be enabled again
        // and for the spinner to hide.
        assertFalse(stream.networkPlayButton.isEnabled());
        Intent play = shadowOf(stream).getNextStartedActivity();
        assertEquals(UrlPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(sample, play.getStringExtra("streamUrl"));
        // The player is opened with the exact Intent the stream screen sent, so its title comes
        // from the streamUrl extra.
        UrlPlayerActivity player = open(UrlPlayerActivity.class, play);
        assertEquals(sample, player.titleView.getText().toString());
        await(() -> stream.networkPlayButton.isEnabled() && stream.progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void withoutANetworkTheStreamPlayButtonStaysOff() {
        network(false);
        StreamActivity stream = open(StreamActivity.class, null);
        assertEquals("No internet connection available,Please Connect to internet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, stream.noInternetText.getVisibility());
        stream.urlInput.setText(app.getString(R.string.sample_stream_url1));
        // The button is off even though the field holds a valid sample URL.
        assertFalse(stream.networkPlayButton.isEnabled());
        stream.networkPlayButton.performClick();
        // A null here means the click started nothing.
        assertNull(shadowOf(stream).getNextStartedActivity());
    }

    @Test
    public void aPosterOpensItsSheetAndPlayOpensTheMovieInTheUrlPlayer() throws Exception {
        MovieListActivity movies = open(MovieListActivity.class, null);
        // Waits until all 13 movies are bound; index 1 is then the second poster.
        await(() -> movies(movies) == 13);
        // Host.all gathers the poster views under the list, and clicking one opens that movie's
        // sheet.
        Host.all(movies.movieRecyclerView, R.id.movie_image).get(1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Charge", ((TextView) sheet.findViewById(R.id.movie_title_bs)).getText().toString());
        assertEquals("2022", ((TextView) sheet.findViewById(R.id.movie_release_date_bs)).getText().toString());
        View play = sheet.findViewById(R.id.movie_play_bs);
        ProgressBar spinner = sheet.findViewById(R.id.loading_spinner);
        assertTrue(play.isEnabled());

        play.performClick();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertFalse(play.isEnabled());
        Intent intent = shadowOf(movies).getNextStartedActivity();
        assertEquals(UrlPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("Movie", false));
        // The URL extra is the entry at the same index in movie_urls, so the order of the list and
        // the order of the array must match.
        assertEquals(app.getResources().getStringArray(R.array.movie_urls)[1], intent.getStringExtra("video_url"));
        assertEquals("Charge", open(UrlPlayerActivity.class, intent).titleView.getText().toString());
        await(() -> play.isEnabled() && spinner.getVisibility() == View.GONE);

        // The network drops: a poster's sheet still opens, with Play off.
        network(false);
        // The network drops only after the list has loaded, so the posters are still there to tap.
        Host.all(movies.movieRecyclerView, R.id.movie_image).get(0).performClick();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals("WING IT!", ((TextView) offline.findViewById(R.id.movie_title_bs)).getText().toString());
        assertFalse(offline.findViewById(R.id.movie_play_bs).isEnabled());
        assertEquals("Please Connect to the Internet to watch", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutANetworkMoviesOfferRetryWhichLoadsThemOnceBack() throws Exception {
        network(false);
        MovieListActivity movies = open(MovieListActivity.class, null);
        assertEquals(View.VISIBLE, movies.noInternetText.getVisibility());
        assertEquals(View.VISIBLE, movies.retryButton.getVisibility());
        assertEquals(0, movies(movies));

        movies.retryButton.performClick();
        // Retrying while still offline only shows a toast and leaves the retry button in place.
        assertEquals("No internet connection. Please connect to the internet.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, movies.retryButton.getVisibility());

        network(true);
        movies.retryButton.performClick();
        // Once the network is back, one retry hides all the offline views and starts loading the
        // list.
        assertEquals(View.GONE, movies.noInternetText.getVisibility());
        assertEquals(View.GONE, movies.noInternetImage.getVisibility());
        assertEquals(View.GONE, movies.retryButton.getVisibility());
        await(() -> movies(movies) == 13);
    }

    @Test
    public void homeAsksTheStoreAndWithNoUpdateShowsNoPrompt() {
        MainActivity home = open(MainActivity.class, null);
        // With no update reported, nothing is started for a result and no prompt or toast appears.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertFalse(ShadowToast.showedToast("Update is available"));
        assertFalse(SettingsTest.shows(home.getWindow().getDecorView(), "Update downloaded"));

        // Were a store update flow cancelled, its result only says so.
        home.onActivityResult(500, Activity.RESULT_CANCELED, null);
        assertEquals("Update Cancelled by User", ShadowToast.getTextOfLatestToast());
    }
}
