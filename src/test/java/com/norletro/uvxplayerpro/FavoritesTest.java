/*
 * Drives the real screens. Rows are favoured through each list's options sheet, Favorites is
 * opened the way the home tab opens it, and rows are read back by view id. Each test starts from
 * Robolectric's fresh app and database, so only that test's own inserts are listed.
 */
package com.norletro.uvxplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Favourites: added from either list's sheet, listed, played, removed. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * index is the row's place in that screen's list. The toast confirms that insertData returned
     * true.
     */
    static void addToFavorites(Activity screen, int index) {
        Host.tap(VideoListsTest.sheet(screen, index), "Add to Favorites");
        assertEquals("Added To Favourites", ShadowToast.getTextOfLatestToast());
    }

    /** Home's Favorites tab. */
    static FavoritesActivity favorites() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.tap(home.bottomNavigation, "Favorites");
        // Robolectric does not launch the tapped tab's activity, so the intent MainActivity
        // started is taken and built here.
        FavoritesActivity screen = Robolectric.buildActivity(FavoritesActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    static List<String> names(Activity screen) {
        // Lets posted list loads finish before the rows are read.
        ShadowLooper.idleMainLooper();
        return Host.texts(VideoListsTest.root(screen), R.id.video_name_fav);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding: a video file is no image
    public void videosFavouredFromBothListsShowNewestFirstWithTheirDetails() throws Exception {
        addToFavorites(VideoListsTest.folder("Movies"), 0);
        addToFavorites(Robolectric.buildActivity(VideosActivity.class).setup().get(), 2);
        FavoritesActivity screen = favorites();
        View root = VideoListsTest.root(screen);
        // The video favoured last, from the all-videos list, comes first.
        assertEquals(Arrays.asList("City Lights.mkv", "Ocean Trip.mp4"), names(screen));
        assertEquals(Arrays.asList("01:02:05", "12:34"), Host.texts(root, R.id.video_duration_fav));
        assertEquals(Arrays.asList("40 B", "39 B"), Host.texts(root, R.id.video_size_fav));
        // The badges come from the height and width stored when each video was added.
        assertEquals(Arrays.asList("4K", "HD"), Host.texts(root, R.id.hd_text_fav));
        assertEquals(View.GONE, screen.emptyText.getVisibility());
        assertTrue(VideoListsTest.thumbnailsShow(screen, R.id.thumbnail_fav));
    }

    @Test
    public void aFavouriteWithItsHeightButNoWidthIsListedWithoutABadge() throws Exception {
        // No sheet is used here, so the device is set up directly before the row is written.
        Host.start();
        // Arguments follow insertData's order: name, size, duration, path, height, width, with the
        // width left null.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertData("Clip.mp4", "10", "10000", "/sdcard/Clip.mp4", "1080", null);
        FavoritesActivity screen = favorites();
        assertEquals(Arrays.asList("Clip.mp4"), names(screen));
        assertEquals(View.GONE, Host.all(VideoListsTest.root(screen), R.id.hd_text_fav).get(0).getVisibility());
    }

    @Test
    public void removingAFavouriteDropsItsRowForGood() throws Exception {
        VideoFilesActivity folder = VideoListsTest.folder("Movies");
        addToFavorites(folder, 0);
        addToFavorites(folder, 2);
        FavoritesActivity screen = favorites();
        // The first row is the one added last, so only the earlier favourite remains.
        Host.all(VideoListsTest.root(screen), R.id.video_delete_fav).get(0).performClick();
        assertEquals("Removed From Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Ocean Trip.mp4"), names(screen));
        // A new Favorites screen reads the database again, which shows the removal was stored.
        assertEquals(Arrays.asList("Ocean Trip.mp4"), names(favorites()));
    }
}
