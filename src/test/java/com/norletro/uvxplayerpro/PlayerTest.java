/*
 * Exercises the video player end to end. Each test reaches VideoPlayerActivity the way a user does
 * (a row of the Movies folder, a favourite, the home resume button) or with a hand-built Intent,
 * then works its buttons, menus, dialogs and touch gestures. The engine's state is read through
 * the static VideoPlayerActivity.currentPlayer. play and open store a single ActivityController,
 * which leave and tearDown take through pause, stop and destroy; opening again without leave
 * overwrites it and leaves the earlier player undestroyed. idleMainLooper with a duration moves
 * the main-looper clock, so playback positions and the ends of videos are reached in simulated
 * time.
 */
package com.norletro.uvxplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.ui.AspectRatioFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.IntSupplier;

import unnamed.ExoPlayer;
import unnamed.Player;

/**
 * The video player as the folder list, the favourites and the home screen's resume button open
 * it, and each of its controls as a user works them.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * The home screen, rebuilt by setUp for every test.
     */
    private MainActivity home;
    /**
     * The Movies folder screen, built on the first play of a test and reused afterwards, so later
     * calls tap rows of the same list.
     */
    private VideoFilesActivity movies;
    /**
     * Controller of the player that is open now; it is null before the first open and after leave.
     */
    private ActivityController<VideoPlayerActivity> controller;

    @Before
    public void setUp() throws Exception {
        Host.start();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        // Only a player that is still open gets left, so a test that already called leave is not
        // taken through destroy a second time.
        if (controller != null) leave();
    }

    /** The Movies folder (Ocean Trip, City Lights, Old Cartoon) opened from home, then a tap on a row. */
    private VideoPlayerActivity play(int row) throws Exception {
        if (movies == null) {
            Host.tap(home.findViewById(R.id.folders_rv), "Movies");
            // The folder screen is built from the Intent that home started when Movies was tapped.
            movies = Robolectric.buildActivity(VideoFilesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        }
        // Idles on every call, including when the folder screen is reused after a player was
        // closed, so the rows are current before they are read.
        ShadowLooper.idleMainLooper();
        View list = movies.findViewById(R.id.videos_rc);
        // The row is chosen by its index into the names shown and then tapped by that name; row 0
        // is Ocean Trip and row 1 City Lights, as the tests below expect.
        Host.tap(list, Host.texts(list, R.id.video_name).get(row));
        // The player's Intent comes from the folder screen, which started it, not from home.
        return open(shadowOf(movies).getNextStartedActivity());
    }

    private VideoPlayerActivity open(Intent intent) throws Exception {
        // Fails straight away if the tap opened something other than the player.
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        // The engine is read only after setup has created it, and settle waits until its first
        // check of the media is over.
        settle(VideoPlayerActivity.currentPlayer);
        return controller.get();
    }

    /** The user leaves the player: it pauses, stops and goes. */
    private void leave() {
        // pause, stop and destroy run in Android's order; the tests that reopen a video then read
        // what the player kept across this.
        controller.pause().stop().destroy();
        controller = null;
    }

    /** Lets the engine's check of the media (made off the main thread) report back. */
    static void settle(Player engine) throws InterruptedException {
        // Polls at most 500 times, 10 ms apart (about five seconds of real time), for as long as
        // the engine is buffering; a null engine skips the wait. The real sleep gives the other
        // thread time to work, and each idle delivers whatever it posted to the main thread.
        for (int i = 0; i < 500 && engine != null && engine.getPlaybackState() == Player.STATE_BUFFERING; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // One more idle, also when the engine was never buffering or the wait ran out, runs the
        // work the last report posted.
        ShadowLooper.idleMainLooper();
    }

    static ExoPlayer engine() {
        // Reads the static field afresh on each call, so it follows the engine the player has now;
        // after a stop the tests expect null.
        return VideoPlayerActivity.currentPlayer;
    }

    static String playing() {
        // The file name of the current item's URI path, extension included, for example City
        // Lights.mkv; this throws if no item is current.
        return new File(engine().getCurrentMediaItem().localConfiguration.uri.getPath()).getName();
    }

    static String title(VideoPlayerActivity player) {
        // The on-screen title, which can differ from playing(): a folder row shows City Lights,
        // while after Next the tests expect Old Cartoon.mp4.
        return player.titleText.getText().toString();
    }

    static String toast() {
        // Only the latest toast is returned, so each check has to follow the action that shows its
        // toast, before anything else shows another.
        return ShadowToast.getTextOfLatestToast();
    }

    static AlertDialog dialog() {
        // The most recently shown AlertDialog; if an action shows none, this is still the older
        // one, which the resume test checks with assertSame.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button of the dialog; its handler runs on the main looper. */
    static void press(AlertDialog dialog, int which) {
        // which is one of the DialogInterface.BUTTON_* constants.
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    static File movie(String name) {
        // Paths of the Movies folder's files under external storage; the tests compare these with
        // the paths the player plays and saves.
        return new File(Environment.getExternalStorageDirectory(), "Movies/" + name);
    }

    static List<String> icons(Activity player) {
        // Idles first, so a change to the icon row posted by the previous tap has been applied
        // before the labels are read.
        ShadowLooper.idleMainLooper();
        return Host.texts(player.findViewById(R.id.recyclerview_icons), R.id.icon_row_title);
    }

    /** Taps the icon-row entry with exactly this label. */
    static void tapIcon(Activity player, String label) {
        // The click goes to the parent of the matching label, the whole row item, not to the text
        // view itself.
        for (View view : Host.all(player.findViewById(R.id.recyclerview_icons), R.id.icon_row_title)) {
            if (((TextView) view).getText().toString().equals(label)) {
                ((View) view.getParent()).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // The failure message lists the labels the row has now, for diagnosis.
        fail("No icon " + label + " in " + icons(player));
    }

    /** Opens the more-menu and chooses this entry. */
    static void menu(VideoPlayerActivity player, int item) {
        player.findViewById(R.id.video_more).performClick();
        // The popup is taken from Robolectric's record of the latest one, and its listener is
        // called with the item directly rather than clicking a view of the menu.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
    }

    /** A finger from one point to another of the view, as fractions of its size. */
    static void swipe(View view, float x1, float y1, float x2, float y2) {
        // All events share the down time t; their event times are laid out from it.
        long t = SystemClock.uptimeMillis();
        // Fractions are scaled by the laid-out size. For example, with a width of 1000, a swipe
        // from 0.2 to 0.7 starts at x 200.
        float w = view.getWidth(), h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1 * w, y1 * h, 0));
        // Four MOVE events at quarter steps, 20 ms apart; in that 1000-wide example they land at x
        // 325, 450, 575 and 700.
        for (int i = 1; i <= 4; i++) {
            float f = i / 4f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    (x1 + (x2 - x1) * f) * w, (y1 + (y2 - y1) * f) * h, 0));
        }
        // UP arrives 100 ms after DOWN, at the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2 * w, y2 * h, 0));
    }

    static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        // Both taps hit the centre of the view.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // Two taps 120 ms apart, each held 30 ms, within the usual double-tap timeout of Android's
        // gesture detection.
        for (long at : new long[]{t, t + 120}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 30, MotionEvent.ACTION_UP, x, y, 0));
        }
        // Advances the clock by a second, so any delayed work the taps posted has run before the
        // test checks the result.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first and in child order, root included; it returns the first view of the type, or
        // null when there is none.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aFolderRowPlaysItsVideoWithTheWholeFolderQueuedAroundIt() throws Exception {
        VideoPlayerActivity player = play(1);
        assertEquals("City Lights", title(player));
        // The playing file keeps its extension while the title does not.
        assertEquals("City Lights.mkv", playing());
        // The whole folder is queued, with row 1 as the current item among the three.
        assertEquals(3, engine().getMediaItemCount());
        assertEquals(1, engine().getCurrentMediaItemIndex());
        assertEquals(Player.STATE_READY, engine().getPlaybackState());
        assertTrue(player.activePlayer().isPlaying());
        assertEquals(View.GONE, player.loadingBar.getVisibility());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // Four simulated seconds move the position to about 4000 ms, within 500 ms.
        assertEquals(4000, player.activePlayer().getCurrentPosition(), 500);
    }

    @Test
    public void atTheEndOfAVideoTheNextOfTheFolderPlaysUnderItsOwnTitle() throws Exception {
        VideoPlayerActivity player = play(0);
        // Ocean Trip's details elsewhere give 00:12:34, that is 754 s, so 755 s of simulated time
        // carries playback one second past its end and into the next item.
        ShadowLooper.idleMainLooper(755, TimeUnit.SECONDS);
        settle(engine());
        assertEquals("City Lights.mkv", playing());
        assertEquals("City Lights", title(player));
        // The static playlistIndex follows the item the engine moved to.
        assertEquals(1, VideoPlayerActivity.playlistIndex);
    }

    @Test
    public void nextAndPreviousStepThroughTheFolderAndRefuseAtItsEndsOrWhileRepeating() throws Exception {
        VideoPlayerActivity player = play(1);
        player.findViewById(R.id.exo_next).performClick();
        settle(engine());
        assertEquals("Old Cartoon.mp4", playing());
        // After Next, the expected title is the file name with its extension.
        assertEquals("Old Cartoon.mp4", title(player));
        assertTrue(player.activePlayer().isPlaying());
        player.findViewById(R.id.exo_next).performClick();
        // At the last of the three items, Next is refused with a toast and the index stays at 2.
        assertEquals("No Next Video", toast());
        assertEquals(2, VideoPlayerActivity.playlistIndex);

        player.findViewById(R.id.exo_prev).performClick();
        // Two taps take the index from 2 to 1 to 0; a single settle covers both.
        player.findViewById(R.id.exo_prev).performClick();
        settle(engine());
        assertEquals("Ocean Trip.mp4", playing());
        player.findViewById(R.id.exo_prev).performClick();
        assertEquals("No Previous Video", toast());
        assertEquals(0, VideoPlayerActivity.playlistIndex);

        // playbackMode turns repeat-one on; from then on both Next and Prev are refused with their
        // own toasts, and the item does not change.
        player.findViewById(R.id.playbackMode).performClick();
        assertEquals("Repeat mode is On", toast());
        assertEquals(Player.REPEAT_MODE_ONE, engine().getRepeatMode());
        player.findViewById(R.id.exo_next).performClick();
        assertEquals("Turn off repeat to watch next", toast());
        player.findViewById(R.id.exo_prev).performClick();
        assertEquals("Turn off repeat to watch previous", toast());
        assertEquals("Ocean Trip.mp4", playing());
        // A second tap turns repeat off again.
        player.findViewById(R.id.playbackMode).performClick();
        assertEquals(Player.REPEAT_MODE_OFF, engine().getRepeatMode());
    }

    @Test
    public void theControlBarPausesPlaysAndSeeksAlongTheTimeBar() throws Exception {
        VideoPlayerActivity player = play(1);
        player.playPauseIcon.performClick();
        assertFalse(player.activePlayer().isPlaying());
        player.playPauseIcon.performClick();
        assertTrue(player.activePlayer().isPlaying());
        // Drags the time bar from its left edge to its middle at half height.
        swipe(player.timeBar, 0f, 0.5f, 0.5f, 0.5f);
        // Expects half of 3,725,000 ms, within a fiftieth of it (74,500 ms).
        assertEquals(3725000 / 2, player.activePlayer().getCurrentPosition(), 3725000 / 50);
    }

    @Test
    public void autoRotateFollowsTheSensorAndIsRememberedAndRotateTurnsTheScreen() throws Exception {
        VideoPlayerActivity player = play(1);
        player.autoRotateButton.performClick();
        assertEquals("Auto Rotation ON", toast());
        // A sensor angle of 90 degrees is expected to give reverse landscape.
        player.orientationListener.onOrientationChanged(90);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, player.getRequestedOrientation());
        // Laid flat, the sensor knows no angle: the screen stays as it was.
        player.orientationListener.onOrientationChanged(OrientationEventListener.ORIENTATION_UNKNOWN);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, player.getRequestedOrientation());
        // The player is left here and reopened, to check that the auto-rotate setting outlives it.
        leave();

        player = play(1);
        // The reopened player already has auto rotation on, without a tap.
        assertTrue(player.autoRotateEnabled);
        player.autoRotateButton.performClick();
        assertEquals("Auto Rotation OFF", toast());
        // With auto rotation off, the Rotate icon turns the screen to landscape.
        tapIcon(player, "Rotate");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
    }

    @Test
    public void theMoreMenuAddsAFavouriteThatThenPlaysAloneFromTheFavouritesTab() throws Exception {
        menu(play(0), R.id.addFavorite);
        assertEquals("Added To Favourites", toast());
        leave();

        // The Favourites screen is built directly here, not reached through navigation.
        FavoritesActivity favourites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View list = favourites.findViewById(R.id.recycler_view_fav);
        assertEquals(Arrays.asList("Ocean Trip"), Host.texts(list, R.id.video_name_fav));
        Host.tap(list, "Ocean Trip");
        VideoPlayerActivity player = open(shadowOf(favourites).getNextStartedActivity());
        assertEquals("Ocean Trip", title(player));
        assertEquals("Ocean Trip.mp4", playing());
        // A favourite plays alone: the queue holds a single item.
        assertEquals(1, engine().getMediaItemCount());
        assertTrue(player.activePlayer().isPlaying());

        // What only a list can do is refused for a favourite.
        menu(player, R.id.addFavorite);
        assertEquals("Already Favorites", toast());
        menu(player, R.id.next);
        assertEquals("No Next Video", toast());
        menu(player, R.id.share);
        assertEquals("Can't Share Favorite", toast());
        menu(player, R.id.videoInfo);
        assertEquals("Information can't be displayed right now", toast());
    }

    @Test
    public void aFavouriteWhoseFileIsGoneSaysItCannotBePlayed() throws Exception {
        File gone = movie("Gone.mp4");
        // A hand-built Intent with the extras this test gives a favourite: position, video_title,
        // path and favorite. The path names a file that does not exist.
        VideoPlayerActivity player = open(new Intent(home, VideoPlayerActivity.class).putExtra("position", 0)
                .putExtra("video_title", "Gone").putExtra("path", gone.getPath()).putExtra("favorite", true));
        assertEquals("Unable to play this video", toast());
        // The failure leaves an error on the engine, playback stopped and the loading bar hidden.
        assertNotNull(engine().getPlayerError());
        assertFalse(player.activePlayer().isPlaying());
        assertEquals(View.GONE, player.loadingBar.getVisibility());
    }

    @Test
    public void theHomeResumeButtonPlaysTheSampleUntilAVideoWasLeftThenThatVideoWhereItWasLeft() throws Exception {
        // With no video left yet, the resume button is expected to open the sample video URL.
        home.optionBtn.performClick();
        VideoPlayerActivity player = open(shadowOf(home).getNextStartedActivity());
        assertEquals("Test Video", title(player));
        assertEquals(home.getString(R.string.sample_video_url), engine().getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.activePlayer().isPlaying());
        leave();

        player = play(1);
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        // Twenty simulated seconds in, the player's back button finishes the activity.
        player.findViewById(R.id.video_back).performClick();
        assertTrue(player.isFinishing());
        leave();
        home.optionBtn.performClick();
        player = open(shadowOf(home).getNextStartedActivity());
        assertEquals("City Lights", title(player));
        assertEquals("City Lights.mkv", playing());
        // The first frame is wider than tall: the screen turns to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // The resume button reopens City Lights at about 20000 ms.
        assertEquals(20000, player.activePlayer().getCurrentPosition(), 500);
        assertTrue(player.activePlayer().isPlaying());
        leave();
        // A video filmed upright turns it to portrait.
        home.getSharedPreferences("video pref", 0).edit().putString("vPath",
                new File(Environment.getExternalStorageDirectory(), "Camera/Dog in the Park.mp4").getPath()).apply();
        home.optionBtn.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, open(shadowOf(home).getNextStartedActivity()).getRequestedOrientation());
    }

    @Test
    public void theHomeResumeButtonGoesOnWithAFavouriteLeftWithBack() throws Exception {
        // City Lights is left with back first, so a place is stored before the favourite is played
        // and left.
        play(1).findViewById(R.id.video_back).performClick();
        leave();
        VideoPlayerActivity player = open(new Intent(home, VideoPlayerActivity.class).putExtra("position", 0)
                .putExtra("video_title", "Old Cartoon").putExtra("path", movie("Old Cartoon.mp4").getPath()).putExtra("favorite", true));
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        // The system back, not the player's own back button, leaves the favourite after 40
        // simulated seconds.
        player.onBackPressed();
        leave();
        home.optionBtn.performClick();
        player = open(shadowOf(home).getNextStartedActivity());
        assertEquals("Old Cartoon", title(player));
        assertEquals("Old Cartoon.mp4", playing());
        // The favourite, not City Lights, is resumed, at about 40000 ms.
        assertEquals(40000, player.activePlayer().getCurrentPosition(), 500);
    }

    @Test
    public void aVideoLeftPartWayAsksWhetherToResumeAndBothAnswersAreKept() throws Exception {
        play(1);
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        // Left after 20 s without back, so reopening the same row brings up the resume question.
        leave();
        VideoPlayerActivity player = play(1);
        AlertDialog ask = dialog();
        assertEquals("Resume Video", shadowOf(ask).getTitle().toString());
        // The positive answer goes on from about 20000 ms.
        press(ask, DialogInterface.BUTTON_POSITIVE);
        assertEquals(20000, player.activePlayer().getCurrentPosition(), 500);
        assertTrue(player.activePlayer().isPlaying());
        leave();

        player = play(1);
        // The negative answer starts from the top of the same file.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, player.activePlayer().getCurrentPosition(), 500);
        assertEquals("City Lights.mkv", playing());
        // Plays four seconds, under the five-second limit, before leaving.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        leave();

        // Five seconds in or less is not worth asking about.
        AlertDialog last = dialog();
        player = play(1);
        assertSame(last, dialog());
        assertEquals(0, player.activePlayer().getCurrentPosition(), 500);
    }

    @Test
    public void comingBackToAStoppedPlayerGoesOnWithTheSameVideoWhereItWas() throws Exception {
        VideoPlayerActivity player = play(1);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // Pausing and stopping releases the engine (currentPlayer becomes null) and frees the wake
        // lock.
        controller.pause().stop();
        assertNull(engine());
        assertFalse(player.wakeLock.isHeld());
        // restart and resume build a new engine, and settle waits for its check of the media.
        controller.restart().resume();
        settle(engine());
        assertEquals("City Lights.mkv", playing());
        assertEquals(30000, player.activePlayer().getCurrentPosition(), 500);
        assertTrue(player.activePlayer().isPlaying());
        assertTrue(player.wakeLock.isHeld());

        // After Next, it is the next video that goes on.
        player.findViewById(R.id.exo_next).performClick();
        settle(engine());
        // Ten seconds into Old Cartoon, the stop and restart must bring back that item and place,
        // not City Lights at 30 s.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        controller.pause().stop();
        controller.restart().resume();
        settle(engine());
        assertEquals("Old Cartoon.mp4", playing());
        assertEquals(10000, player.activePlayer().getCurrentPosition(), 500);
    }

    @Test
    public void aVideoOfAnotherFolderStartsAtItsOwnPlaceNotWhereTheLastOneWasLeft() throws Exception {
        VideoPlayerActivity player = play(0);
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        player.findViewById(R.id.video_back).performClick();
        leave();
        // After Ocean Trip is left at 20 s, a row of another folder opens, and its video must
        // start at 0.
        Host.tap(home.findViewById(R.id.folders_rv), "Camera");
        VideoFilesActivity camera = Robolectric.buildActivity(VideoFilesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        View list = camera.findViewById(R.id.videos_rc);
        Host.tap(list, Host.texts(list, R.id.video_name).get(0));
        player = open(shadowOf(camera).getNextStartedActivity());
        assertEquals(0, player.activePlayer().getCurrentPosition(), 500);
    }

    @Test
    public void theIconRowDimsTheScreenMutesAndSetsASpeedThatTheNextVideoKeeps() throws Exception {
        VideoPlayerActivity player = play(1);
        // The icon row has 5 entries; More expands it to 11.
        assertEquals(5, icons(player).size());
        tapIcon(player, "More");
        assertEquals(11, icons(player).size());
        assertTrue(icons(player).containsAll(Arrays.asList("Less", "Mute", "Volume", "Brightness", "Speed", "Subtitle", "Audio Track")));

        // Night shows the dimming view and its label becomes Day; tapping Day hides the view
        // again.
        tapIcon(player, "Night");
        assertEquals(View.VISIBLE, player.nightModeView.getVisibility());
        tapIcon(player, "Day");
        assertEquals(View.GONE, player.nightModeView.getVisibility());
        tapIcon(player, "Equalizer");
        assertEquals("No Equalizer Found", toast());

        tapIcon(player, "Mute");
        assertEquals("MUTED", toast());
        // Mute sets the engine volume to 0 and relabels the icon Unmute, which sets the volume
        // back to 1.
        assertEquals(0f, engine().getVolume(), 0f);
        tapIcon(player, "Unmute");
        assertEquals(1f, engine().getVolume(), 0f);

        tapIcon(player, "Speed");
        // Item 3 of the speed dialog is expected to give 1.5x, and the speed is kept after Next
        // moves to the next item.
        shadowOf(dialog()).clickOnItem(3);
        assertEquals(1.5f, engine().getPlaybackParameters().speed, 0f);
        player.findViewById(R.id.exo_next).performClick();
        assertEquals(1.5f, engine().getPlaybackParameters().speed, 0f);

        tapIcon(player, "Less");
        assertEquals(5, icons(player).size());
    }

    @Test
    public void theVolumeAndBrightnessIconsOpenBarsThatSetThem() throws Exception {
        VideoPlayerActivity player = play(1);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Starts the music stream at 5, so that one step to the right gives exactly 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        tapIcon(player, "More");
        tapIcon(player, "Volume");
        AlertDialog volume = dialog();
        assertEquals("Volume", shadowOf(volume).getTitle().toString());
        // The volume dialog's SeekBar is found by type and moved one step with a key press.
        find(volume.getWindow().getDecorView(), SeekBar.class).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        volume.dismiss();

        tapIcon(player, "Brightness");
        assertEquals("Brightness", shadowOf(dialog()).getTitle().toString());
        SeekBar bar = find(dialog().getWindow().getDecorView(), SeekBar.class);
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        // The window brightness is the bar's progress divided by 100, and the system setting is
        // the progress times 255 over 100 with integer division; for example, progress 50 gives
        // 0.5 and 127.
        assertEquals(bar.getProgress() / 100f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(bar.getProgress() * 255 / 100, Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void popUpAndTheHomeKeyKeepPlayingInPictureInPictureAndLeavingItPauses() throws Exception {
        VideoPlayerActivity player = play(1);
        tapIcon(player, "PopUp");
        // PopUp puts the player into picture-in-picture.
        assertTrue(player.isInPictureInPictureMode());
        controller.pause().stop();
        // While in picture-in-picture, pause and stop keep the engine, and it is still set to
        // play.
        assertNotNull(engine());
        assertTrue(player.activePlayer().getPlayWhenReady());
        // Leaving picture-in-picture through the callback pauses playback.
        player.onPictureInPictureModeChanged(false, player.getResources().getConfiguration());
        assertFalse(player.activePlayer().isPlaying());
        controller.restart().resume();
        leave();

        player = play(1);
        assertFalse(player.isInPictureInPictureMode());
        // userLeaving, as when the home key is pressed, also enters picture-in-picture.
        controller.userLeaving();
        assertTrue(player.isInPictureInPictureMode());
    }

    @Test
    public void theAudioTrackIconListsTheVideosLanguagesAndTheChosenOneIsPreferred() throws Exception {
        MediaFormat spanish = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        spanish.setString(MediaFormat.KEY_LANGUAGE, "spa");
        // Adds a Spanish audio track to what the extractor reports for City Lights, so the list
        // expects English and Spanish.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(movie("City Lights.mkv").getPath()), spanish, new byte[16]);
        VideoPlayerActivity player = play(1);
        tapIcon(player, "More");
        tapIcon(player, "Audio Track");
        AlertDialog tracks = dialog();
        assertEquals("Audio Track", shadowOf(tracks).getTitle().toString());
        assertEquals(2, tracks.getListView().getCount());
        assertEquals("#1. English", tracks.getListView().getItemAtPosition(0));
        assertEquals("#2. Spanish", tracks.getListView().getItemAtPosition(1));
        shadowOf(tracks).clickOnItem(1);
        // The chosen row sets the preferred audio language to es and records index 1 as the
        // selected track.
        assertEquals("es", player.trackSelector.parameters.preferredAudioLanguage);
        assertEquals(1, player.selectedAudioTrack);
    }

    @Test
    public void theSubtitleButtonOffersTheEmbeddedTracksSelectsThePickedOneAndTurnsSubtitlesOff() throws Exception {
        // Ocean Trip has no subtitle tracks, so the subtitle button is hidden.
        assertEquals(View.GONE, play(0).subtitlesButton.getVisibility());
        leave();
        // Adds a Spanish subtitle track to City Lights before it plays.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(movie("City Lights.mkv").getPath()),
                MediaFormat.createSubtitleFormat("text/vtt", "spa"), new byte[16]);
        VideoPlayerActivity player = play(1);
        assertEquals(View.VISIBLE, player.subtitlesButton.getVisibility());
        player.subtitlesButton.performClick();
        AlertDialog chooser = dialog();
        assertEquals("Choose Subtitle", shadowOf(chooser).getTitle().toString());
        // Each label names the language and the track number, English at track 2 and Spanish at
        // track 3.
        assertEquals("English  (track 2)", chooser.getListView().getItemAtPosition(0));
        assertEquals("Spanish  (track 3)", chooser.getListView().getItemAtPosition(1));
        shadowOf(chooser).clickOnItem(1);
        assertTrue(player.trackSelector.parameters.textTracksEnabled);
        assertEquals("es", player.trackSelector.parameters.preferredTextLanguage);
        player.subtitlesButton.performClick();
        shadowOf(dialog()).clickOnItem(0);
        assertEquals("en", player.trackSelector.parameters.preferredTextLanguage);
        player.subtitlesButton.performClick();
        // The negative button turns subtitle tracks off and shows a toast.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(player.trackSelector.parameters.textTracksEnabled);
        assertEquals("Subtitles Off", toast());
    }

    @Test
    public void aSubtitleFileFromThePickerPlaysWithTheVideoAndIsForgottenOnceDeleted() throws Exception {
        VideoPlayerActivity player = play(1);
        // Plays 30 s first, so the test can check that loading a subtitle keeps the place.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        tapIcon(player, "More");
        tapIcon(player, "Subtitle");
        assertTrue(player.filePickerDialog.isShowing());
        File srt = movie("City Lights.srt");
        try (FileWriter out = new FileWriter(srt)) {
            out.write("1\n00:00:01,000 --> 00:00:03,000\nHello\n");
        }
        // Calls the picker's selection callback with the path directly, instead of going through
        // the dialog's list.
        player.filePickerDialog.selectionCallback.onSelectedFilePaths(new String[]{srt.getPath()});
        settle(engine());
        assertEquals("Subtitle loaded", toast());
        assertTrue(player.trackSelector.parameters.textTracksEnabled);
        assertEquals("City Lights.mkv", playing());
        // The same file goes on from about 30000 ms, now with the chosen file as its subtitle
        // configuration, typed as SubRip.
        assertEquals(30000, player.activePlayer().getCurrentPosition(), 500);
        assertEquals(Uri.fromFile(srt), engine().getCurrentMediaItem().localConfiguration.subtitleConfigurations.get(0).uri);
        assertEquals("application/x-subrip", engine().getCurrentMediaItem().localConfiguration.subtitleConfigurations.get(0).mimeType);

        // Once the file is deleted, stepping away and back drops it from the item and removes the
        // subtitle_ entry for the video's path from the player's preferences.
        srt.delete();
        player.findViewById(R.id.exo_next).performClick();
        player.findViewById(R.id.exo_prev).performClick();
        assertTrue(engine().getCurrentMediaItem().localConfiguration.subtitleConfigurations.isEmpty());
        assertNull(player.getSharedPreferences(player.prefsName, 0).getString("subtitle_" + movie("City Lights.mkv").getPath(), null));
    }

    @Test
    public void thePlaylistSheetListsTheFolderAndATapSwitchesTheVideo() throws Exception {
        VideoPlayerActivity player = play(0);
        player.findViewById(R.id.video_list).performClick();
        ShadowLooper.idleMainLooper();
        View list = ShadowDialog.getLatestDialog().findViewById(R.id.video_list_sheet_list);
        // The sheet lists the folder in queue order, with file names and extensions.
        assertEquals(Arrays.asList("Ocean Trip.mp4", "City Lights.mkv", "Old Cartoon.mp4"), Host.texts(list, R.id.video_name));
        Host.tap(list, "Old Cartoon.mp4");
        settle(engine());
        assertEquals("Old Cartoon.mp4", playing());
        assertEquals("Old Cartoon", title(player));
        assertTrue(player.activePlayer().isPlaying());
    }

    @Test
    public void theMoreMenuSharesTheFileShowsItsDetailsStepsOnAndCloses() throws Exception {
        VideoPlayerActivity player = play(0);
        menu(player, R.id.share);
        // The Intent the player starts carries the ACTION_SEND Intent in EXTRA_INTENT, the form a
        // chooser uses.
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(movie("Ocean Trip.mp4").getPath(), VideoListsTest.pathOf(player, send.getParcelableExtra(Intent.EXTRA_STREAM)));

        menu(player, R.id.videoInfo);
        String info = shadowOf(dialog()).getMessage().toString();
        for (String line : new String[]{"Duration: 00:12:34", "Resolution: 1920x1080", "Bitrate: 4 Mbps", "Frame Rate: 30 fps",
                "Video Codec: AVC", "Audio Codec: MP4A-LATM", "Audio Channels: Stereo"}) {
            // The whole message is the failure text, so a missing line shows what was there.
            assertTrue(info, info.contains(line));
        }

        menu(player, R.id.next);
        settle(engine());
        assertEquals("City Lights", title(player));
        assertEquals("City Lights.mkv", playing());

        menu(player, R.id.close);
        assertTrue(player.isFinishing());
    }

    @Test
    public void closingFromTheMoreMenuKeepsThePlaceOfTheVideoThatPlaysAndDetailsNeedNoDuration() throws Exception {
        // Sets City Lights' duration metadata to null, so its details are expected to say N/A.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(movie("City Lights.mkv").getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, null);
        VideoPlayerActivity player = play(0);
        // 785 s runs past Ocean Trip's 754 s, so City Lights plays for about 31 s.
        ShadowLooper.idleMainLooper(785, TimeUnit.SECONDS);
        settle(engine());
        assertEquals("City Lights.mkv", playing());
        menu(player, R.id.videoInfo);
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("Duration: N/A"));
        long at = player.activePlayer().getCurrentPosition();
        menu(player, R.id.close);
        SharedPreferences places = player.getSharedPreferences(player.prefsName, 0);
        // Close stores the place of the video that is playing, City Lights, under its path; the
        // finished Ocean Trip has nothing stored and reads as the default 0.
        assertEquals(at, places.getLong(movie("City Lights.mkv").getPath(), 0), 500);
        assertEquals(0, places.getLong(movie("Ocean Trip.mp4").getPath(), 0));
    }

    @Test
    public void swipesSetTheVolumeOnTheRightTheBrightnessOnTheLeftAndSeekAcross() throws Exception {
        VideoPlayerActivity player = play(1);
        // Hides the controls first, so the swipes land on the video layer with no control bar
        // shown.
        player.playerView.hideController();
        View layer = player.findViewById(R.id.video_view_id);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        // On the right side (x 0.75), an upward swipe from 0.6 to 0.3 of the height raises the
        // volume above 5 and shows its bar.
        swipe(layer, 0.75f, 0.6f, 0.75f, 0.3f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 5);
        assertEquals(View.VISIBLE, player.volumeBarContainer.getVisibility());
        // On the left side, a downward swipe from 0.3 to 0.8 brings the window brightness below
        // 0.1.
        swipe(layer, 0.25f, 0.3f, 0.25f, 0.8f);
        assertTrue(player.getWindow().getAttributes().screenBrightness < 0.1f);
        assertEquals(View.VISIBLE, player.brightnessBarContainer.getVisibility());
        swipe(layer, 0.2f, 0.5f, 0.7f, 0.5f);
        // A swipe across half the width (0.2 to 0.7), made near the start, is expected to seek to
        // about 60000 ms.
        assertEquals(60000, player.activePlayer().getCurrentPosition(), 500);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Two seconds later the volume bar is hidden again.
        assertEquals(View.GONE, player.volumeBarContainer.getVisibility());
    }

    @Test
    public void aDoubleTapPausesAndPlaysAndAPinchZoomsThePicture() throws Exception {
        VideoPlayerActivity player = play(1);
        player.playerView.hideController();
        View layer = player.findViewById(R.id.video_view_id);
        // Each double tap toggles playback: the first pauses, the second plays again.
        doubleTap(layer);
        assertFalse(player.activePlayer().isPlaying());
        doubleTap(layer);
        assertTrue(player.activePlayer().isPlaying());

        long t = SystemClock.uptimeMillis();
        float h = layer.getHeight(), x = layer.getWidth() / 2f;
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The second finger gets pointer id 1; the first keeps the default id 0.
        fingers[1].id = 1;
        for (int i = 0; i <= 5; i++) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            // The fingers start at 0.35 and 0.65 of the height and each step spreads them by 0.06,
            // so by step 5 they are at 0.05 and 0.95: a gap of 0.3 grows to 0.9, three times as
            // wide.
            a.y = h * (0.35f - 0.06f * i);
            b.y = h * (0.65f + 0.06f * i);
            a.x = b.x = x;
            // On the first step the second finger goes down; the pointer index 1 is packed into
            // the action with ACTION_POINTER_INDEX_SHIFT.
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            // The gesture must open with a one-finger ACTION_DOWN before the second finger joins.
            if (i == 0) layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, fingers, new MotionEvent.PointerCoords[]{a}, 0, 0, 1, 1, 0, 0, 0, 0));
            layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i + 10, action, 2, fingers, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        assertTrue(player.aspectFrame.getScaleX() > 1.5f);
        assertEquals(View.VISIBLE, player.zoomLayout.getVisibility());
        // The zoom label is the scale rounded to a whole percent; a scale of 2.0 would show 200%.
        assertEquals(Math.round(player.aspectFrame.getScaleX() * 100) + "%", player.zoomPercentText.getText().toString());
    }

    @Test
    public void lockingHidesTheControlsAndIgnoresSwipesUntilUnlocked() throws Exception {
        VideoPlayerActivity player = play(1);
        // The control with the id unlock is the one that locks the player.
        player.findViewById(R.id.unlock).performClick();
        assertEquals("Locked", toast());
        assertEquals(View.INVISIBLE, player.rootLayout.getVisibility());
        assertEquals(View.VISIBLE, player.lockButton.getVisibility());
        swipe(player.findViewById(R.id.video_view_id), 0.2f, 0.5f, 0.7f, 0.5f);
        // While locked, a seek swipe leaves the position near 0.
        assertEquals(0, player.activePlayer().getCurrentPosition(), 500);

        player.lockButton.performClick();
        assertEquals("Unlocked", toast());
        assertEquals(View.VISIBLE, player.rootLayout.getVisibility());
        assertEquals(View.INVISIBLE, player.lockButton.getVisibility());
    }

    @Test
    public void theAspectButtonStepsThroughFillZoomAndFit() throws Exception {
        VideoPlayerActivity player = play(1);
        // The frame's resize mode is read through a method reference, so stepAspect only needs a
        // button and a way to read the mode.
        stepAspect(player.scalingButton, player.aspectFrame::getResizeMode);
    }

    /** Taps the aspect button three times: fill, zoom, then fit again, each named in a toast. */
    static void stepAspect(View button, IntSupplier resizeMode) {
        // Modes and toasts are paired by index: the first tap gives fill with Full Screen, then
        // zoom, then fit.
        int[] modes = {AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM, AspectRatioFrameLayout.RESIZE_MODE_FIT};
        String[] toasts = {"Full Screen", "Zoom", "Fit"};
        for (int i = 0; i < 3; i++) {
            button.performClick();
            assertEquals(modes[i], resizeMode.getAsInt());
            assertEquals(toasts[i], toast());
        }
    }

    @Test
    public void theCastButtonFindsNoReceiverAndPlaybackStaysOnThePhone() throws Exception {
        VideoPlayerActivity player = play(1);
        assertEquals(View.VISIBLE, player.castButton.getVisibility());
        // Even before any casting, the view's player is the cast player.
        assertSame(player.castPlayer, player.playerView.getPlayer());
        long before = engine().getCurrentPosition();
        player.castButton.performClick();
        // With no receiver found, the player is not casting after the tap.
        assertFalse(player.isCasting());
        // The phone's own player goes on with the video.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(engine().isPlaying());
        assertEquals("City Lights.mkv", playing());
        // The phone's engine advanced about 5000 ms from where it was before the tap.
        assertEquals(before + 5000, engine().getCurrentPosition(), 500);
    }

    @Test
    public void anEmptyListClosesThePlayerAndAPositionPastItsEndStartsAtTheTop() throws Exception {
        Intent empty = new Intent(home, VideoPlayerActivity.class).putExtra("position", 0)
                .putParcelableArrayListExtra("videoArrayList", new java.util.ArrayList<unnamed.VideoItem>());
        // An empty list finishes the player during create, before it is started.
        assertTrue(Robolectric.buildActivity(VideoPlayerActivity.class, empty).create().get().isFinishing());

        play(0);
        // Copies the Intent of the player just opened and sets a position of 7, past the three
        // items; the player is expected to start at index 0.
        Intent past = new Intent(controller.get().getIntent()).putExtra("position", 7);
        leave();
        VideoPlayerActivity player = open(past);
        assertEquals(0, VideoPlayerActivity.playlistIndex);
        assertEquals("Ocean Trip.mp4", playing());
    }
}
