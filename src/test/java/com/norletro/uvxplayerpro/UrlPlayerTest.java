/*
 * Drives the URL player end to end under Robolectric, the way the app opens it. Each test goes
 * through stream(): it types an address on the stream screen, presses play, and builds the player
 * activity from the intent that screen started. stream() keeps the activity controller in a field,
 * and tearDown() pauses, stops and destroys it unless the test already did. The tests then work
 * the player through its icon row, dialogs, on-screen buttons and swipes. The last test points it
 * at a local port where nothing listens, to check the error path.
 */
package com.norletro.uvxplayerpro;

import static com.norletro.uvxplayerpro.PlayerTest.dialog;
import static com.norletro.uvxplayerpro.PlayerTest.icons;
import static com.norletro.uvxplayerpro.PlayerTest.press;
import static com.norletro.uvxplayerpro.PlayerTest.settle;
import static com.norletro.uvxplayerpro.PlayerTest.tapIcon;
import static com.norletro.uvxplayerpro.PlayerTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaFormat;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.net.ServerSocket;

import unnamed.ExoPlayer;
import unnamed.Player;

/** The URL player as the stream screen opens it, its own controls, and a URL that does not answer. */
@RunWith(RobolectricTestRunner.class)
public class UrlPlayerTest {
    /**
     * A loopback address on the host that stream() starts. The audio-track test registers its
     * extractor tracks under this exact string, so both uses must match.
     */
    static final String SAMPLE = "http://127.0.0.1:8089/sample1.mp4";
    private ActivityController<UrlPlayerActivity> controller;

    @After
    public void tearDown() {
        // The system-back test destroys the activity itself, so destroying it a second time is
        // skipped here.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** Types the URL on the stream screen and presses play. */
    private UrlPlayerActivity stream(String url) throws Exception {
        // The host is started before either screen is built.
        Host.start();
        StreamActivity screen = Robolectric.buildActivity(StreamActivity.class).setup().get();
        screen.urlInput.setText(url);
        screen.networkPlayButton.performClick();
        // The player is built from the very intent the stream screen started, so the typed URL
        // reaches it as it does in the app.
        controller = Robolectric.buildActivity(UrlPlayerActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        // The player is settled before returning, so every test starts from the state that
        // preparing the URL leads to.
        settle(controller.get().player);
        return controller.get();
    }

    @Test
    public void aTypedUrlPlaysFullScreenUnderItsAddress() throws Exception {
        UrlPlayerActivity player = stream(SAMPLE);
        // The title shows the full address and the media item keeps it unchanged. Buffering is
        // over, so the spinner is gone and the view holds this same player.
        assertEquals(SAMPLE, player.titleView.getText().toString());
        assertEquals(SAMPLE, player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(Player.STATE_READY, player.player.getPlaybackState());
        assertTrue(player.player.isPlaying());
        assertEquals(View.GONE, player.progressBuffer.getVisibility());
        assertSame(player.player, player.playerView.getPlayer());
    }

    @Test
    public void theIconRowDimsMutesSetsTheSpeedAndSwitchesOrSilencesTheAudio() throws Exception {
        // Two audio tracks, English then Spanish, are registered for the sample's data source
        // before the player opens it, so the track dialog has two rows to list.
        for (String language : new String[]{"eng", "spa"}) {
            MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
            audio.setString(MediaFormat.KEY_LANGUAGE, language);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(SAMPLE), audio, new byte[16]);
        }
        UrlPlayerActivity player = stream(SAMPLE);
        // Four icons show at first, and More widens the row to nine.
        assertEquals(4, icons(player).size());
        tapIcon(player, "More");
        assertEquals(9, icons(player).size());
        tapIcon(player, "Night");
        assertEquals(View.VISIBLE, player.nightModeView.getVisibility());
        tapIcon(player, "Mute");
        assertEquals(0f, player.player.getVolume(), 0f);
        tapIcon(player, "Unmute");
        assertEquals(1f, player.player.getVolume(), 0f);
        tapIcon(player, "Speed");
        // The fifth entry of the speed list gives 2x.
        shadowOf(dialog()).clickOnItem(4);
        assertEquals(2f, player.player.getPlaybackParameters().speed, 0f);

        tapIcon(player, "Audio Track");
        AlertDialog tracks = dialog();
        assertEquals("Audio Track", shadowOf(tracks).getTitle().toString());
        assertEquals("#1. English", tracks.getListView().getItemAtPosition(0));
        assertEquals("#2. Spanish", tracks.getListView().getItemAtPosition(1));
        // The positive button turns audio off rather than picking a track: a toast says so and the
        // volume drops to 0.
        press(tracks, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Audio Off", toast());
        assertEquals(0f, player.player.getVolume(), 0f);

        // Picking the Spanish row builds a new player that prefers "es". The old player is
        // released, and the new one plays the same URL.
        ExoPlayer before = player.player;
        tapIcon(player, "Audio Track");
        shadowOf(dialog()).clickOnItem(1);
        settle(player.player);
        assertNotSame(before, player.player);
        assertTrue(before.isReleased());
        assertEquals("es", player.trackSelector.parameters.preferredAudioLanguage);
        assertEquals(SAMPLE, player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.player.isPlaying());
    }

    @Test
    public void theScreenButtonsStepTheAspectLockTheControlsSeekBySwipeAndGoBack() throws Exception {
        UrlPlayerActivity player = stream(SAMPLE);
        // Each press of the scaling button steps the view's resize mode, checked through the
        // shared helper.
        PlayerTest.stepAspect(player.scalingButton, player.playerView::getResizeMode);

        // unlockButton makes rootLayout invisible, and lockButton makes it visible again.
        player.unlockButton.performClick();
        assertEquals(View.INVISIBLE, player.rootLayout.getVisibility());
        player.lockButton.performClick();
        assertEquals(View.VISIBLE, player.rootLayout.getVisibility());

        // With the controller hidden, a swipe across a quarter of the width, from 20 % to 45 %, is
        // expected to seek 30 s forward within 500 ms and to show "+30s" in the indicator.
        player.playerView.hideController();
        PlayerTest.swipe(player.videoContainer, 0.2f, 0.5f, 0.45f, 0.5f);
        assertEquals(30000, player.player.getCurrentPosition(), 500);
        assertEquals(View.VISIBLE, player.indicatorView.getVisibility());
        assertTrue(player.indicatorTextView.getText().toString().startsWith("+30s"));

        // The on-screen back button finishes the activity and leaves the player idle.
        player.backButton.performClick();
        assertTrue(player.isFinishing());
        assertEquals(Player.STATE_IDLE, player.player.getPlaybackState());
    }

    @Test
    public void leavingWithTheSystemBackReleasesThePlayer() throws Exception {
        UrlPlayerActivity player = stream(SAMPLE);
        // System back alone only finishes the activity. The player is released once the controller
        // runs pause, stop and destroy.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(player.player.isReleased());
    }

    @Test
    public void aUrlThatDoesNotAnswerSaysItCannotBePlayed() throws Exception {
        // Binding port 0 lets the system pick a free port. Closing the socket then leaves an
        // address where nothing listens.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        UrlPlayerActivity player = stream("http://127.0.0.1:" + port + "/nothing.mp4");
        // The failure shows a toast, keeps the error on the player, leaves it idle and hides both
        // buffering views.
        assertEquals("Unable to play this video", toast());
        assertNotNull(player.player.getPlayerError());
        assertEquals(Player.STATE_IDLE, player.player.getPlaybackState());
        assertEquals(View.GONE, player.progressBuffer.getVisibility());
        assertEquals(View.GONE, player.bufferingText.getVisibility());
    }
}
