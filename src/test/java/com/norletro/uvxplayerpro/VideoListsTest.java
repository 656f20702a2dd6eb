/*
 * Drives the folder screen, the all-videos screen and the playlist tab under Robolectric, reached
 * from home the way a user reaches them, and reads what the rows show through their view ids.
 * folder() and allVideos() open a screen and keep its controller in shown. names() and badges()
 * read the rows after idling the main looper. sheet() opens a row's options sheet, which rename()
 * and delete() then drive. Two content providers serve the tests: StorageDocuments answers the
 * storage-tree queries and deletes, and KeptCursorsMediaStore records every cursor so a test can
 * check they get closed. Host.start() must run before any screen is built.
 */
package com.norletro.uvxplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.DocumentsContract.Document;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import host.MediaScanner;

/**
 * The folder screen, the all-videos screen and the playlist tab: listing, sort, layout, search,
 * refresh, play, preview, and the options sheet of a video (play, preview, rename, share, delete,
 * properties).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListsTest {

    /** The screen last opened by folder() or allVideos(); it follows the activity's recreate(). */
    static ActivityController<? extends Activity> shown;

    /** Home, then a tap on the folder's row: the folder screen as the app opens it. */
    static VideoFilesActivity folder(String name) throws Exception {
        // Home is built and idled first, so its folder list is filled before the tap looks for the
        // row by name.
        Host.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Host.tap(home.findViewById(R.id.folders_rv), name);
        // The folder screen is built from the intent home started, so it gets the same extras the
        // app passes. The second idle lets its list fill.
        shown = Robolectric.buildActivity(VideoFilesActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return (VideoFilesActivity) shown.get();
    }

    /** Home, then the Videos tab. */
    static VideosActivity allVideos() throws Exception {
        Host.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Videos tab starts the all-videos screen by intent, and the screen is then built from
        // that intent.
        Host.tap(home.bottomNavigation, "Videos");
        shown = Robolectric.buildActivity(VideosActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return (VideosActivity) shown.get();
    }

    /** A file on the device's external storage. */
    static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static List<String> names(Activity activity) {
        // Idling first lets pending list updates from a search, sort, rename or refresh reach the
        // rows before their names are read.
        ShadowLooper.idleMainLooper();
        return Host.texts(root(activity), R.id.video_name);
    }

    /** For each row, the badge's text where it shows, else "-". */
    static List<String> badges(Activity activity, int id) {
        List<String> badges = new ArrayList<>();
        for (View view : Host.all(root(activity), id)) {
            // Hidden badges read as "-", so this list lines up row by row with names() and can be
            // indexed by a name's position.
            badges.add(view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "-");
        }
        return badges;
    }

    /** A video file put on the device and recorded by the media scanner, added now. */
    static File addVideo(String folder, String name) throws Exception {
        File file = storage(folder + "/" + name);
        try (FileWriter out = new FileWriter(file)) {
            // The file holds one text line, not real video. The scan is given the current time in
            // seconds as its date.
            out.write("duration=60000 width=1280 height=720\n");
        }
        MediaScanner.scan(RuntimeEnvironment.getApplication(), file, System.currentTimeMillis() / 1000);
        return file;
    }

    /** Whether every row's thumbnail (view id) shows a sample's frame once the image loader is done. */
    static boolean thumbnailsShow(Activity activity, int id) throws InterruptedException {
        List<View> thumbnails = Host.all(root(activity), id);
        // Up to 100 rounds 20 ms apart, about two seconds in all. Each round idles the main looper
        // so the loader's results reach the views.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            // An empty row list never passes, so a screen with no rows reports false.
            boolean all = !thumbnails.isEmpty();
            for (View thumbnail : thumbnails) {
                Drawable shown = ((ImageView) thumbnail).getDrawable();
                all &= shown instanceof BitmapDrawable && Host.isFrame((BitmapDrawable) shown);
            }
            if (all) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** Opens "Sort By" from the menu, picks the option and presses Ok. */
    static void sortBy(Activity activity, int option) {
        // The menu item opens the dialog. The option is clicked in its list, and only Ok applies
        // it.
        shadowOf(activity).clickMenuItem(R.id.sort_by);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sort By", shadowOf(dialog).getTitle().toString());
        dialog.getListView().performItemClick(null, option, option);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types into the toolbar's search field. */
    static void search(Activity activity, String text) {
        SearchView searchView = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.search_video).getActionView();
        // Passing false sets the text without submitting, so only the text-change handling does
        // the filtering.
        searchView.setQuery(text, false);
    }

    /** A finger pulling the list down from its top and letting go. */
    static void pullDown(View view) {
        // All events share the down time t. The finger goes down at y 10, moves through y 60, 160,
        // 260, 360 and 460, and lifts there 500 ms later: a 450 px pull down the middle of the
        // view's width.
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 460; y += 100) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 460, 0));
    }

    /** Presses and holds the row showing this text. */
    static void longPress(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first match is the text view itself. The walk climbs to the first ancestor that
        // takes a long click, which is the row.
        View view = found.get(0);
        while (!view.isLongClickable()) view = (View) view.getParent();
        view.performLongClick();
    }

    /** The preview popup last shown. */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Asserts a flagged title's warning, then watches it: the player opens at that row. */
    static void warnsThenPlays(Activity screen, String name, String title) {
        // The row's position is looked up before the tap, because the player intent must carry it.
        int at = names(screen).indexOf(name);
        assertEquals("18+", badges(screen, R.id.sensitive_text).get(at));
        Host.tap(root(screen), name);
        // No activity starts on the tap, since the warning dialog comes first. Only its positive
        // button starts the player.
        assertNull(shadowOf(screen).getNextStartedActivity());
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sensitive Content Warning", shadowOf(warning).getTitle().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(at, play.getIntExtra("position", -1));
        // The title extra drops the file extension, as "Killing Time.mp4" gives "Killing Time".
        assertEquals(title, play.getStringExtra("video_title"));
    }

    /** Taps the row's options button; the options sheet's content. */
    static View sheet(Activity activity, int index) {
        // index picks among the options buttons in the order they are found under the window's
        // root.
        Host.all(root(activity), R.id.video_menu_more).get(index).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet's decor view is returned so callers can tap its entries by text.
        return sheet.getWindow().getDecorView();
    }

    /** Rename from the row's sheet: the name offered, then the new name typed and Ok pressed. */
    static String rename(Activity activity, int index, String name) {
        Host.tap(sheet(activity, index), "Rename");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = (EditText) shadowOf(dialog).getView();
        // The prefilled text is captured before it is replaced. The tests show it is the file name
        // without its extension.
        String offered = field.getText().toString();
        field.setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return offered;
    }

    /** Delete from the row's sheet, confirmed. */
    static void delete(Activity activity, int index) {
        Host.tap(sheet(activity, index), "Delete");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete this video?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The device's external-storage documents provider over the host's files, as the app's tree
     * walk uses it: a document's id is its path; children, display names, delete.
     */
    public static class StorageDocuments extends ContentProvider {
        /**
         * The authority of the external-storage documents provider. Registering this class under
         * it makes tree URIs built with it resolve here.
         */
        static final String AUTHORITY = "com.android.externalstorage.documents";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A document id is a plain file path, so the id maps straight to a File.
            File document = new File(DocumentsContract.getDocumentId(uri));
            MatrixCursor cursor = new MatrixCursor(projection);
            // A URI ending in /children gives one row per entry of the directory. Any other URI
            // gives one row for the document itself.
            for (File file : uri.getPath().endsWith("/children") ? document.listFiles() : new File[]{document}) {
                Object[] row = new Object[projection.length];
                // The display-name column gets the file name and every other projected column gets
                // the path, so the document id column also reads as the path.
                for (int i = 0; i < row.length; i++) row[i] = projection[i].equals(Document.COLUMN_DISPLAY_NAME) ? file.getName() : file.getPath();
                cursor.addRow(row);
            }
            return cursor;
        }

        /** DocumentsContract.deleteDocument's call. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The document URI arrives in the extras under "uri".
            File document = new File(DocumentsContract.getDocumentId(extras.getParcelable("uri", Uri.class)));
            // Any other method, or a delete that fails, throws. An unexpected call therefore fails
            // the test instead of passing quietly.
            if (!method.equals("android:deleteDocument") || !document.delete()) throw new IllegalStateException(method);
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every document reports the directory type, whatever the URI.
            return Document.MIME_TYPE_DIR;
        }

        /**
         * Inserts, deletes and updates change nothing and report no rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding: a video file is no image
    public void aFolderListsItsVideosNewestFirstWithSizeDurationAndBadges() throws Exception {
        VideoFilesActivity screen = folder("Movies");
        assertEquals("Movies", screen.getActionBar().getTitle().toString());
        // Newest first. Durations under an hour read mm:ss and longer ones hh:mm:ss, as in
        // 01:02:05. Sizes are given in bytes.
        assertEquals(Arrays.asList("Ocean Trip.mp4", "City Lights.mkv", "Old Cartoon.mp4"), names(screen));
        assertEquals(Arrays.asList("12:34", "01:02:05", "01:35"), Host.texts(root(screen), R.id.video_duration));
        assertEquals(Arrays.asList("39 B", "40 B", "36 B"), Host.texts(root(screen), R.id.video_size));
        // Rows without an HD or 4K rating, and rows that are not new, show "-".
        assertEquals(Arrays.asList("HD", "4K", "-"), badges(screen, R.id.hd_text));
        assertEquals(Arrays.asList("New", "-", "-"), badges(screen, R.id.newVideo));
        // The embedded-subtitle probe runs on a thread of its own and shows the badge when done.
        for (int i = 0; i < 100 && !badges(screen, R.id.eSub_text).contains("ESub"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList("-", "ESub", "-"), badges(screen, R.id.eSub_text));
        // Thumbnails come from the image loader off the main thread, so they are polled rather
        // than read at once.
        assertTrue(thumbnailsShow(screen, R.id.thumbnail));
        // Opening a folder records its name under this key. The playlist test shows that tab
        // listing the folder opened last.
        assertEquals("Movies", screen.getSharedPreferences("my pref", 0).getString("playlistFolderName", null));
    }

    @Test
    public void theFolderSortDialogReordersByNameSizeDateAndLength() throws Exception {
        VideoFilesActivity screen = folder("Movies");
        // Option 0 sorts by name: "City" comes before "Ocean", and "Ocean" before "Old", since c
        // comes before l.
        sortBy(screen, 0);
        assertEquals(Arrays.asList("City Lights.mkv", "Ocean Trip.mp4", "Old Cartoon.mp4"), names(screen));
        // Option 2 sorts by date, newest first, which restores the opening order.
        sortBy(screen, 2);
        assertEquals(Arrays.asList("Ocean Trip.mp4", "City Lights.mkv", "Old Cartoon.mp4"), names(screen));
        // Option 1 sorts by size, largest first: 40 B, 39 B, then 36 B.
        sortBy(screen, 1);
        assertEquals(Arrays.asList("City Lights.mkv", "Ocean Trip.mp4", "Old Cartoon.mp4"), names(screen));
        assertEquals("sortSize", screen.getSharedPreferences("my pref", 0).getString("sort", null));
        // Option 3 sorts by length, longest first: 01:02:05, 12:34, then 01:35, which here matches
        // the size order. Each choice is saved under "sort".
        sortBy(screen, 3);
        assertEquals("sortLength", screen.getSharedPreferences("my pref", 0).getString("sort", null));
        assertEquals(Arrays.asList("City Lights.mkv", "Ocean Trip.mp4", "Old Cartoon.mp4"), names(screen));
    }

    @Test
    public void theFolderLayoutToggleSwitchesToAGridAndIsRemembered() throws Exception {
        VideoFilesActivity screen = folder("Movies");
        RecyclerView list = screen.findViewById(R.id.videos_rc);
        // A fresh folder screen opens as a list.
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        shadowOf(screen).clickMenuItem(R.id.layoutSelectVideoFiles);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(3, names(screen).size());

        // A second screen built from the same intent opens as a grid, so the choice outlives the
        // screen. Toggling there goes back to a list.
        VideoFilesActivity again = Robolectric.buildActivity(VideoFilesActivity.class, screen.getIntent()).setup().get();
        assertTrue(((RecyclerView) again.findViewById(R.id.videos_rc)).getLayoutManager() instanceof GridLayoutManager);
        shadowOf(again).clickMenuItem(R.id.layoutSelectVideoFiles);
        assertFalse(((RecyclerView) again.findViewById(R.id.videos_rc)).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void theFolderSearchNarrowsTheListAndAnEmptyQueryBringsItBack() throws Exception {
        VideoFilesActivity screen = folder("Movies");
        // Matching ignores case and covers the whole file name, including the extension, as the
        // ".mkv" query shows.
        search(screen, "OCEAN");
        assertEquals(Arrays.asList("Ocean Trip.mp4"), names(screen));
        search(screen, ".mkv");
        assertEquals(Arrays.asList("City Lights.mkv"), names(screen));
        // An empty query lists all three videos again.
        search(screen, "");
        assertEquals(3, names(screen).size());
    }

    @Test
    public void aFolderListsOnlyTheVideosRightInItAndSearchesItsOwnList() throws Exception {
        VideoFilesActivity movies = folder("Movies");
        // "Old Movies" contains "Movies", and "Movies/Trailers" lies under it. Neither new video
        // may appear, so the folder's list must match the folder exactly, not by substring or by
        // prefix.
        storage("Old Movies").mkdirs();
        addVideo("Old Movies", "Harbour.mp4");
        storage("Movies/Trailers").mkdirs();
        addVideo("Movies/Trailers", "Teaser.mp4");
        // The screen is rebuilt from its intent so it reads the store again, now with the new
        // files in it.
        movies = Robolectric.buildActivity(VideoFilesActivity.class, movies.getIntent()).setup().get();
        assertEquals(Arrays.asList("Ocean Trip.mp4", "City Lights.mkv", "Old Cartoon.mp4"), names(movies));
        Host.tap(movies.bottomNavigation, "Playlist");
        // The playlist tab opened from here lists the same three videos.
        assertEquals(3, names(Robolectric.buildActivity(PlayListActivity.class, shadowOf(movies).getNextStartedActivity()).setup().get()).size());

        // Home, another folder, then back to the first one and a search there.
        Host.tap(movies.bottomNavigation, "Home");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(movies).getNextStartedActivity()).setup().get();
        Host.tap(home.findViewById(R.id.folders_rv), "Camera");
        Robolectric.buildActivity(VideoFilesActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Opening Camera in between must not change what a search on the Movies screen sees. The
        // search still filters that screen's own three rows.
        search(movies, "OCEAN");
        assertEquals(Arrays.asList("Ocean Trip.mp4"), names(movies));
    }

    @Test
    public void pullingTheFolderListDownShowsANewVideoAndStopsTheSpinner() throws Exception {
        VideoFilesActivity screen = folder("Movies");
        // The video is scanned after the list was read, so only the pull can bring it in.
        addVideo("Movies", "Harbour.mp4");
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh_videos);
        pullDown(refresh);
        assertTrue(names(screen).contains("Harbour.mp4"));
        assertEquals(4, names(screen).size());
        // The spinner stops once the reload is done.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void thePlaylistTabListsTheLastFolderAndATapPlaysAndClosesIt() throws Exception {
        // Camera is the folder opened last, so the playlist tab lists its two videos.
        VideoFilesActivity folder = folder("Camera");
        Host.tap(folder.bottomNavigation, "Playlist");
        Intent opened = shadowOf(folder).getNextStartedActivity();
        PlayListActivity playlist = Robolectric.buildActivity(PlayListActivity.class, opened).setup().get();
        assertEquals(Arrays.asList("Birthday Party.mp4", "Dog in the Park.mp4"), names(playlist));
        // White on the black screen: name, size and duration.
        for (int id : new int[]{R.id.video_name, R.id.video_size, R.id.video_duration}) {
            for (View text : Host.all(root(playlist), id)) assertEquals(Color.WHITE, ((TextView) text).getCurrentTextColor());
        }
        // Playlist rows hide their options buttons.
        for (View more : Host.all(root(playlist), R.id.video_menu_more)) assertEquals(View.GONE, more.getVisibility());
        // Tapping the second row plays at position 1 and closes the playlist.
        Host.tap(root(playlist), "Dog in the Park.mp4");
        Intent play = shadowOf(playlist).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("position", -1));
        assertTrue(playlist.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding: a video file is no image
    public void allVideosListsEveryFolderNewestFirstWithDurationAndBadges() throws Exception {
        VideosActivity screen = allVideos();
        // Titles here drop the extension. The videos of every folder are mixed into one
        // newest-first list.
        assertEquals(Arrays.asList("Ocean Trip", "Birthday Party", "City Lights", "Cooking Lesson", "Dog in the Park", "Old Cartoon"), names(screen));
        assertEquals(Arrays.asList("12:34", "03:05", "01:02:05", "21:00", "00:32", "01:35"), Host.texts(root(screen), R.id.video_duration));
        assertEquals(Arrays.asList("HD", "HD", "4K", "HD", "HD", "-"), badges(screen, R.id.hd_text));
        assertEquals(Arrays.asList("New", "-", "-", "-", "-", "-"), badges(screen, R.id.newVideo));
        assertTrue(thumbnailsShow(screen, R.id.thumbnail));
    }

    @Test
    public void allVideosSortByNameSizeDateAndLength() throws Exception {
        VideosActivity screen = allVideos();
        sortBy(screen, 0);
        // Sorted by name, all six are in alphabetical order.
        assertEquals(Arrays.asList("Birthday Party", "City Lights", "Cooking Lesson", "Dog in the Park", "Ocean Trip", "Old Cartoon"), names(screen));
        sortBy(screen, 1);
        // Sorted by size, City Lights at 40 B comes first and Old Cartoon at 36 B comes last.
        assertEquals("City Lights", names(screen).get(0));
        assertEquals("Old Cartoon", names(screen).get(5));
        sortBy(screen, 3);
        // Sorted by length, longest first: 01:02:05, 21:00, 12:34, 03:05, 01:35, 00:32.
        assertEquals(Arrays.asList("City Lights", "Cooking Lesson", "Ocean Trip", "Birthday Party", "Old Cartoon", "Dog in the Park"), names(screen));
        sortBy(screen, 2);
        assertEquals("Ocean Trip", names(screen).get(0));
        // The sort is saved under "sort" in "my pref2", a preferences file separate from the
        // folder screen's "my pref".
        assertEquals("sortDate", screen.getSharedPreferences("my pref2", 0).getString("sort", null));
    }

    @Test
    public void allVideosLayoutToggleSwitchesToAGridAndBack() throws Exception {
        VideosActivity screen = allVideos();
        RecyclerView list = screen.findViewById(R.id.videos_recycleView);
        shadowOf(screen).clickMenuItem(R.id.layoutSelectVideo);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(6, names(screen).size());
        // The grid is remembered as false under "layoutVideos".
        assertFalse(screen.getSharedPreferences("layoutPrefVideos", 0).getBoolean("layoutVideos", true));
        shadowOf(screen).clickMenuItem(R.id.layoutSelectVideo);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void allVideosSearchMatchesTitles() throws Exception {
        VideosActivity screen = allVideos();
        search(screen, "o");
        // A lowercase "o" also matches a capital O. Birthday Party and City Lights contain none,
        // and the newest-first order is kept.
        assertEquals(Arrays.asList("Ocean Trip", "Cooking Lesson", "Dog in the Park", "Old Cartoon"), names(screen));
        search(screen, "");
        assertEquals(6, names(screen).size());
    }

    /** The media store, keeping every cursor it hands out. */
    public static class KeptCursorsMediaStore extends host.MediaStoreProvider {
        /**
         * Static, so it is shared across tests. The test that uses it clears it before building
         * its screen.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Each cursor is kept as it is handed out, so the test can later check whether the
            // screen closed it.
            Cursor cursor = super.query(uri, projection, selection, args, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Test
    public void allVideosClosesTheMediaStoreCursorsItReads() throws Exception {
        Host.start();
        // Registered under the media store's authority, this provider answers the screen's
        // queries.
        Robolectric.setupContentProvider(KeptCursorsMediaStore.class, host.MediaStoreProvider.AUTHORITY);
        KeptCursorsMediaStore.cursors.clear();
        VideosActivity screen = Robolectric.buildActivity(VideosActivity.class).setup().get();
        assertEquals(6, names(screen).size());
        // A non-empty list shows the queries went through this provider, so the closed check is
        // not empty.
        assertFalse(KeptCursorsMediaStore.cursors.isEmpty());
        for (Cursor cursor : KeptCursorsMediaStore.cursors) assertTrue(cursor.isClosed());
    }

    @Test
    public void theGoldThemeKeepsItsBackgroundOnTheScreensWithOrWithoutAWallpaper() throws Exception {
        android.app.Application app = Host.start();
        // The theme choice is saved before any screen is built.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("selectedTheme", 14).apply();
        VideosActivity all = Robolectric.buildActivity(VideosActivity.class).setup().get();
        // The wallpaper is saved only after the all-videos screen exists. That screen is therefore
        // checked without a wallpaper and the other three with one.
        app.getSharedPreferences("WallpaperPrefs", 0).edit().putInt("selected_wallpaper_res_id", R.drawable.wallpaper3_dark).apply();
        VideoFilesActivity folder = Robolectric.buildActivity(VideoFilesActivity.class,
                new Intent(app, VideoFilesActivity.class).putExtra("folderName", "Movies")).setup().get();
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        StreamActivity stream = Robolectric.buildActivity(StreamActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        for (View layout : new View[]{all.videoLayout, folder.rootLayout, favorites.favoritesLayout, stream.streamLayout}) {
            assertTrue(layout.getBackground() != null);
            // Every layout's background must be created from the gold resource, whether or not a
            // wallpaper is saved.
            assertEquals(R.drawable.goldbgnew, shadowOf(layout.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void pullingAllVideosDownShowsANewVideo() throws Exception {
        VideosActivity screen = allVideos();
        // The new file lies in Downloads, and the all-videos list covers every folder, so the
        // count goes from 6 to 7. The title shows without its extension.
        addVideo("Downloads", "Harbour.mp4");
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh_videos2);
        pullDown(refresh);
        assertEquals(7, names(screen).size());
        assertTrue(names(screen).contains("Harbour"));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void tappingAVideoInAllVideosOpensThePlayerAtIt() throws Exception {
        VideosActivity screen = allVideos();
        // Cooking Lesson is fourth in the newest-first list, so it plays at position 3, with all
        // six videos passed along.
        Host.tap(root(screen), "Cooking Lesson");
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(3, play.getIntExtra("position", -1));
        assertEquals("Cooking Lesson", play.getStringExtra("video_title"));
        assertEquals(6, play.getParcelableArrayListExtra("videoArrayList").size());
    }

    @Test
    public void aFlaggedTitleShowsAPlaceholderAndAsksBeforePlayingOnBothLists() throws Exception {
        VideoFilesActivity folder = folder("Movies");
        // The screen must be rebuilt before it lists the newly added title.
        addVideo("Movies", "Killing Time.mp4");
        folder = Robolectric.buildActivity(VideoFilesActivity.class, folder.getIntent()).setup().get();
        warnsThenPlays(folder, "Killing Time.mp4", "Killing Time");

        // The language setting is saved as "en" before the all-videos screen is built, and the
        // same warning must guard the title there.
        folder.getSharedPreferences("Settings", 0).edit().putString("Language", "en").apply();
        VideosActivity all = Robolectric.buildActivity(VideosActivity.class).setup().get();
        warnsThenPlays(all, "Killing Time", "Killing Time");
    }

    @Test
    public void aFlaggedWordInsideAnOrdinaryWordNeitherMarksNorStopsTheVideo() throws Exception {
        VideoFilesActivity folder = folder("Downloads");
        // The title contains a flagged word only inside a longer word. No badge shows on either
        // list, and a tap plays at once without a warning.
        addVideo("Downloads", "Photo Analysis.mp4");
        folder = Robolectric.buildActivity(VideoFilesActivity.class, folder.getIntent()).setup().get();
        assertEquals("-", badges(folder, R.id.sensitive_text).get(names(folder).indexOf("Photo Analysis.mp4")));

        folder.getSharedPreferences("Settings", 0).edit().putString("Language", "en").apply();
        VideosActivity all = Robolectric.buildActivity(VideosActivity.class).setup().get();
        int at = names(all).indexOf("Photo Analysis");
        assertEquals("-", badges(all, R.id.sensitive_text).get(at));
        Host.tap(root(all), "Photo Analysis");
        assertEquals(at, shadowOf(all).getNextStartedActivity().getIntExtra("position", -1));
    }

    @Test
    public void aLongPressPreviewsTheVideoInAPopupThatMutesAndCloses() throws Exception {
        VideoFilesActivity screen = folder("Movies");
        AudioManager audio = screen.getSystemService(AudioManager.class);
        // The music stream starts at 7 so that muting and restoring can be told apart.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        longPress(root(screen), "Ocean Trip.mp4");
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        // The popup is three quarters of the display width, and its height keeps the video's
        // 1920x1080 ratio. For a 1440 px wide display, the width is 1080 and the height is 1080 ×
        // 1080 / 1920 = 607 by integer division.
        int width = screen.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        assertEquals(width, popup.getWidth());
        assertEquals(1080 * width / 1920, popup.getHeight());
        VideoView video = popup.getContentView().findViewById(R.id.videoView);
        // The space in the file name is encoded as %20 in the URI.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/Movies/Ocean%20Trip.mp4"));

        popup.getContentView().findViewById(R.id.muteButton).performClick();
        // Mute sets the music stream to 0, and closing the popup restores the earlier 7.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        popup.getContentView().findViewById(R.id.closeButton).performClick();
        assertFalse(popup.isShowing());
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theFolderSheetPlaysAndSharesTheVideo() throws Exception {
        VideoFilesActivity screen = folder("Movies");
        // Play from the sheet starts the player at the row's position and dismisses the sheet.
        Host.tap(sheet(screen, 1), "Play");
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("position", -1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Host.tap(sheet(screen, 2), "Share");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Video Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The media store's URI for the video, which the chosen app may read.
        assertEquals(storage("Movies/Old Cartoon.mp4").getPath(), pathOf(screen, send.getParcelableExtra(Intent.EXTRA_STREAM)));
        // The send carries the read grant, so the chosen app can open the stream URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** The file a media store URI stands for. */
    static String pathOf(Activity activity, Uri uri) {
        // Only the DATA column is requested, and try-with-resources closes the cursor. moveToFirst
        // must succeed, so a URI the store cannot resolve fails the test.
        try (Cursor row = activity.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            assertTrue(row.moveToFirst());
            return row.getString(0);
        }
    }

    @Test
    public void theAllVideosSheetPlaysPreviewsSharesAndShowsProperties() throws Exception {
        VideosActivity screen = allVideos();
        // Row 2 here is City Lights, the third row of the newest-first list.
        Host.tap(sheet(screen, 2), "Play");
        assertEquals(2, shadowOf(screen).getNextStartedActivity().getIntExtra("position", -1));
        Host.tap(sheet(screen, 2), "Share");
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(storage("Movies/City Lights.mkv").getPath(), pathOf(screen, send.getParcelableExtra(Intent.EXTRA_STREAM)));
        Host.tap(sheet(screen, 2), "Properties");
        ShadowLooper.idleMainLooper();
        // The properties load before their dialog shows, hence the idle. The message carries City
        // Lights' 4K picture size.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Resolution: 3840x2160"));
        Host.tap(sheet(screen, 2), "Preview");
        PopupWindow preview = popup();
        assertTrue(preview.isShowing());
        // The preview keeps the video's 3840x2160 ratio: height = 2160 × width / 3840.
        assertEquals(2160 * preview.getWidth() / 3840, preview.getHeight());
        // The looper's clock is advanced. After ten seconds the countdown reads 5, and five more
        // seconds close the popup by itself.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("5", ((TextView) preview.getContentView().findViewById(R.id.countdownTextView)).getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(preview.isShowing());
    }

    @Test
    public void propertiesShowTheFilesMetadataAndAFrame() throws Exception {
        VideoFilesActivity screen = folder("Movies");
        Host.tap(sheet(screen, 0), "Properties");
        ShadowLooper.idleMainLooper();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(info.isShowing());
        String text = shadowOf(info).getMessage().toString();
        for (String line : new String[]{"Name: Ocean Trip.mp4", "Size: 39 B", "Duration: 00:12:34", "Resolution: 1920x1080",
                "Aspect ratio: 16:9", "Video codec: AVC", "Audio codec: MP4A-LATM", "Bitrate: 4 Mbps", "Frame rate: 30 fps"}) {
            // Each line is checked on its own, with the full message as the failure text: duration
            // as hh:mm:ss, picture size and ratio, codecs, bitrate and frame rate.
            assertTrue(text, text.contains(line));
        }
        // The dialog's view is an image holding a frame of the video.
        assertTrue(((ImageView) shadowOf(info).getView()).getDrawable() != null);
    }

    @Test
    public void propertiesWithoutAPictureSizeLeaveThoseLinesEmptyAndOfAGoneFileSaySo() throws Exception {
        VideoFilesActivity screen = folder("Downloads");
        File video = addVideo("Downloads", "Voice Memo.mp4");
        // The decoders read its length but no picture size.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(screen, Uri.fromFile(video)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        // The screen is rebuilt so the new file is listed.
        screen = Robolectric.buildActivity(VideoFilesActivity.class, screen.getIntent()).setup().get();
        Host.tap(sheet(screen, names(screen).indexOf("Voice Memo.mp4")), "Properties");
        ShadowLooper.idleMainLooper();
        String text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // A duration of 60000 ms reads as 00:01:00. With no width or height, the Resolution and
        // Aspect ratio lines have nothing after the colon.
        assertTrue(text, text.contains("Duration: 00:01:00\nResolution: \nAspect ratio: \n"));

        // Gone since the list was read, the file cannot be read: the sheet says so.
        assertTrue(video.delete());
        // The row still shows because the list was read before the delete.
        Host.tap(sheet(screen, names(screen).indexOf("Voice Memo.mp4")), "Properties");
        assertEquals("Can't read video properties", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renamingFromTheFolderSheetRenamesTheFileKeepingItsExtension() throws Exception {
        VideoFilesActivity screen = folder("Movies");
        // The dialog offers the name without its extension, and the new name gets .mp4 added back.
        assertEquals("Ocean Trip", rename(screen, 0, "Sea Voyage"));
        assertTrue(storage("Movies/Sea Voyage.mp4").exists());
        assertFalse(storage("Movies/Ocean Trip.mp4").exists());
        // The screen reopens at once, without the old name, and asks the media scanner to record the
        // new one, which a pull then shows.
        VideoFilesActivity reopened = (VideoFilesActivity) shown.get();
        assertFalse(names(reopened).contains("Ocean Trip.mp4"));
        ShadowLooper.idleMainLooper();
        // Only after the pull does the new name appear, in the first row where Ocean Trip stood.
        pullDown(reopened.findViewById(R.id.swipe_refresh_videos));
        assertEquals(Arrays.asList("Sea Voyage.mp4", "City Lights.mkv", "Old Cartoon.mp4"), names(reopened));
    }

    @Test
    public void renamingFromTheAllVideosSheet() throws Exception {
        VideosActivity screen = allVideos();
        // Cooking Lesson is row 3, and its file lives in Downloads.
        assertEquals("Cooking Lesson", rename(screen, 3, "Baking Class"));
        assertTrue(storage("Downloads/Baking Class.mp4").exists());
        assertFalse(storage("Downloads/Cooking Lesson.mp4").exists());
        // The media scanner has recorded the new name by the time the screen reopens.
        assertTrue(names(shown.get()).contains("Baking Class"));
        assertFalse(names(shown.get()).contains("Cooking Lesson"));
    }

    @Test
    public void anEmptyNameIsRefusedAndTheFileKept() throws Exception {
        VideoFilesActivity screen = folder("Movies");
        // An empty name is refused with a toast. The file and all three rows stay.
        rename(screen, 1, "");
        assertEquals("Can't Rename empty file", ShadowToast.getTextOfLatestToast());
        assertTrue(storage("Movies/City Lights.mkv").exists());
        assertEquals(3, names(screen).size());
    }

    @Test
    public void deletingInAFolderAsksForTheStorageTreeOnceThenDeletesThroughIt() throws Exception {
        VideoFilesActivity screen = folder("Movies");
        // The documents provider is registered so the tree URI chosen below resolves to the host's
        // files.
        Robolectric.setupContentProvider(StorageDocuments.class, StorageDocuments.AUTHORITY);
        File video = storage("Movies/City Lights.mkv");
        delete(screen, 1);
        // With no storage grant yet, the first delete asks for the storage directory instead of
        // deleting.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please select external storage directory (e.g SDCard)", shadowOf(ask).getTitle().toString());
        assertTrue(video.exists());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());

        // The user picks the storage volume: the tree of the path's first three parts.
        String[] parts = video.getPath().split("/");
        // The path is absolute, so parts[0] is empty. For /a/b/c/Movies/x.mkv, joining "", "a" and
        // "b" gives /a/b, the tree id that is passed back.
        Uri tree = DocumentsContract.buildTreeDocumentUri(StorageDocuments.AUTHORITY, String.join("/", parts[0], parts[1], parts[2]));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        // The tree from the result is kept as a persisted grant.
        assertEquals(tree, screen.getContentResolver().getPersistedUriPermissions().get(0).getUri());

        // With the grant held, the second delete goes through the tree. The file is gone, a toast
        // says so, and both this list and a rebuilt screen lose the row.
        delete(screen, 1);
        assertFalse(video.exists());
        assertEquals("Video Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Ocean Trip.mp4", "Old Cartoon.mp4"), names(screen));
        VideoFilesActivity reopened = Robolectric.buildActivity(VideoFilesActivity.class, screen.getIntent()).setup().get();
        assertEquals(Arrays.asList("Ocean Trip.mp4", "Old Cartoon.mp4"), names(reopened));
    }

    @Test
    public void aGrantForAnotherFolderIsRefusedAndThePickerOfferedAgain() throws Exception {
        VideoFilesActivity screen = folder("Movies");
        Robolectric.setupContentProvider(StorageDocuments.class, StorageDocuments.AUTHORITY);
        // A grant is held, but only for the Downloads tree, not for the tree the Movies file lies
        // in.
        screen.getContentResolver().takePersistableUriPermission(
                DocumentsContract.buildTreeDocumentUri(StorageDocuments.AUTHORITY, storage("Downloads").getPath()), 3);
        delete(screen, 1);
        // The delete is refused with a toast and nothing changes. The dialog's Ok then starts the
        // tree picker with request code 1.
        assertEquals("Please select right directory", ShadowToast.getTextOfLatestToast());
        assertTrue(storage("Movies/City Lights.mkv").exists());
        assertEquals(3, names(screen).size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(1, picker.requestCode);
    }

    @Test
    public void deletingFromTheAllVideosSheet() throws Exception {
        VideosActivity screen = allVideos();
        // From the all-videos sheet the delete goes straight through, with no tree picker asked
        // for. The remaining five videos keep their order.
        delete(screen, 0);
        assertFalse(storage("Movies/Ocean Trip.mp4").exists());
        assertEquals("Video Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Birthday Party", "City Lights", "Cooking Lesson", "Dog in the Park", "Old Cartoon"), names(screen));
    }
}
