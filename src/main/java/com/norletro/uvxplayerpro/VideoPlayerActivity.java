/*
 * Full-screen video player that plays a list of local videos, a single video reopened from saved
 * preferences, or a single video passed by path, and can hand playback to a Cast receiver.
 * onCreate picks the mode from the intent's "floatBtn" and "favorite" booleans, builds the local
 * player with its track selector, and then setupCastPlayer wraps that player in a CastPlayer,
 * which activePlayer returns from then on instead of the local one. Playback positions, the last
 * path and title, the playlist index and per-video subtitle URIs live in the "video pref"
 * preferences: back, pause and stop write them, and start, restart, resume and the resume dialog
 * read them. The local player and the playlist are static fields, so onStop releases and clears
 * the player and onStart rebuilds it only when it is null. Local files are cast by serving them
 * over HTTP from a LocalMediaServer at the phone's Wi-Fi or Ethernet IPv4 address.
 */
package com.norletro.uvxplayerpro;

import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Rational;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import unnamed.PlaybackListener;
import unnamed.VideoOrientationListener;
import unnamed.Player;
import unnamed.ActionBarHelper;
import unnamed.ClippingConfiguration;
import unnamed.ScaleListener;
import unnamed.DrmConfigurationBuilder;
import androidx.preference.PreferenceManager;
import unnamed.TextTrackInfo;
import androidx.fragment.app.Fragment;
import unnamed.TimeUtils;
import unnamed.DeviceDetails;
import unnamed.DispatchRunnable;
import unnamed.DrmConfiguration;
import unnamed.LiveConfigurationBuilder;
import unnamed.ThreadChecker;
import unnamed.LiveConfiguration;
import unnamed.WindowCompat;
import unnamed.RemoteCastPlayer;
import unnamed.RemoteCastPlayerBuilder;
import unnamed.LocalConfiguration;
import unnamed.PlayerBuilder;
import unnamed.RequestMetadata;
import unnamed.TrackSelectionBuilder;
import unnamed.TrackSelectionParameters;
import unnamed.SubtitleConfiguration;
import unnamed.FilePickerDialog;
import unnamed.ResolvableFuture;
import unnamed.MediaItem;
import unnamed.IconAdapter;
import unnamed.Completer;
import com.google.common.collect.ImmutableList;
import unnamed.AppCompatBaseActivity;
import unnamed.PlaybackParameters;
import unnamed.SubtitleConfigurationBuilder;
import unnamed.SafeFuture;
import unnamed.TrackSelector;
import unnamed.RouteButtonResolver;
import unnamed.CastContextHolder;
import unnamed.DefaultRenderersFactory;
import unnamed.MediaMetadataBuilder;
import unnamed.IconClickListener;
import unnamed.CastCallback;
import unnamed.MenuIconHelper;
import unnamed.MediaLog;
import unnamed.ResumeListener;
import unnamed.MediaMetadata;
import unnamed.MimeTypes;
import unnamed.SubtitleTrackListener;
import unnamed.PlayFromStartListener;
import unnamed.LocalMediaServer;
import unnamed.SubtitleTrackAdapter;
import unnamed.ControllerListener;
import unnamed.CastPlayer;
import unnamed.VideoMenuClickListener;
import unnamed.CastPlayerImpl;
import unnamed.IconItem;
import unnamed.VideoListSheet;
import unnamed.ClippingConfigurationBuilder;
import unnamed.PlayerListener;
import unnamed.DialogProperties;
import unnamed.PlayerDebugListener;
import unnamed.ExoPlayer;
import unnamed.PlayerRenderListener;
import unnamed.VideoItem;
import unnamed.ScalingClickListener;
import com.google.common.base.Preconditions;
import androidx.appcompat.app.AlertDialog;
import unnamed.GestureListener;
import unnamed.CastAvailabilityListener;
import unnamed.BasePlayer;

/**
 * Implements View.OnClickListener itself, so most control buttons share one onClick dispatch keyed
 * by view id; only the scaling button gets its own listener.
 */
public class VideoPlayerActivity extends AppCompatBaseActivity implements View.OnClickListener {

    /**
     * The local player, held in a static field shared by every instance of this activity; onStop
     * releases it and sets it to null, and that null is the signal onStart uses to build a fresh
     * one.
     */
    public static ExoPlayer currentPlayer;
    /**
     * Raw list of VideoItem entries; onCreate replaces it only when the "videoArrayList"
     * parcelable extra is present, so a launch without that extra keeps the list left by an
     * earlier instance, since the field is static.
     */
    public static ArrayList playlist = new ArrayList<>();
    /**
     * Index of the playing playlist entry, taken from the "position" extra and moved by the next
     * and previous buttons; onCreate resets an out-of-range value to 0 in plain playlist launches,
     * and the save paths check it against playlist.size() before reading an entry.
     */
    public static int playlistIndex = 0;
    public VideoOrientationListener orientationListener;
    /**
     * Name of the preferences file that holds per-path positions, "lastPosition", "vPath",
     * "vTitle", "videoPosition" and the "subtitle_" keys read by buildMediaSource.
     */
    public final String prefsName = "video pref";
    /**
     * Separate preferences file holding the single "rotate" boolean, which onCreate reads and the
     * auto-rotate button writes.
     */
    public final String autoRotatePrefName = "auto rotate pref";
    /**
     * Stays null if onCreate returns early during Cast setup, which is why onResume and onPause
     * test it for null before touching it.
     */
    public PowerManager.WakeLock wakeLock;
    public RelativeLayout videoViewContainer, indicatorLayout, zoomLayout, zoomContainer;
    public TextView playPauseText, indicatorText, loadingText, titleText, durationText, zoomPercentText;
    public ImageView playPauseImage, indicatorImage, unlockButton, lockButton, autoRotateButton, backButton, scalingButton, prevButton, nextButton;
    public VideoView videoView;
    public AspectRatioFrameLayout aspectFrame;
    public MediaRouteButton castButton;
    /**
     * Wrapper around the local and remote players, built by setupCastPlayer; while it is non-null,
     * activePlayer returns it, so play, pause, seek and position calls made through activePlayer
     * go to the wrapper rather than directly to currentPlayer.
     */
    public CastPlayer castPlayer;
    /**
     * HTTP server that streams one local file to the Cast receiver; startLocalCast stops any
     * earlier server before starting another, and onDestroy stops the last one.
     */
    public LocalMediaServer localServer;
    public ProgressBar loadingBar;
    public DefaultTimeBar timeBar;
    public RelativeLayout rootLayout;
    /**
     * Renderers factory handed to PlayerBuilder; the float and favorite launch paths create it
     * only when it is null, while initLocalPlayer replaces it on every call.
     */
    public DefaultRenderersFactory mediaSourceFactory;
    public PlayerView playerView;
    public ImageView playPauseIcon;
    public VideoListSheet videoListSheet;
    public ImageView videoListButton, playbackModeButton, hdrButton, moreButton, subtitlesButton;
    public View hdrOverlay, nightModeView;
    public TrackSelector trackSelector;
    public AlertDialog.Builder audioTrackDialog;
    public DatabaseHelper favoritesDb;
    public final ArrayList playlistPaths = new ArrayList<>();
    public int selectedAudioTrack = -1, savedVideoPosition = -1;
    /**
     * repeatEnabled blocks the next and previous buttons while set; hdrEnabled mirrors the
     * "hdr_enabled" key in uvx_prefs; rotatePref is the saved auto-rotate value read once in
     * onCreate, while autoRotateEnabled follows later toggles; inPipMode records the last
     * picture-in-picture change.
     */
    public boolean repeatEnabled = false, autoRotateEnabled = false, resumePending = false, seekPending = false, hdrEnabled = false, controlsLocked = false, subtitlesEnabled = false, orientationLocked = false, rotatePref = false, inPipMode = false;
    public float screenBrightness = -1, savedBrightness = -1;
    public float lastScaleFactor;
    /**
     * The "uvx_prefs" file, opened in onCreate to restore the HDR state and written again by the
     * HDR button.
     */
    public SharedPreferences uvxPrefs;
    public Uri subtitleUri;
    /**
     * Added to each new cast wrapper and removed from it before every release, so one listener
     * instance serves every wrapper this activity builds.
     */
    public final CastAvailabilityListener castSessionListener = new CastAvailabilityListener(this);
    /**
     * Three listener instances of one class that differ only in the mode number passed in; the
     * scaling button uses the first.
     */
    public final ScalingClickListener scaleClickListener = new ScalingClickListener(this, 0);
    public final ScalingClickListener zoomClickListener = new ScalingClickListener(this, 1);
    public final ScalingClickListener fitClickListener = new ScalingClickListener(this, 2);
    public LinearLayout volumeBarContainer, brightnessBarContainer, volumeTextContainer, brightnessTextContainer;
    public RecyclerView iconList;
    public IconAdapter menuAdapter;
    public ScaleGestureDetector scaleDetector;
    public float playbackSpeed = 1.0f;
    /**
     * Applied to the player in startPlayback, so a value stored here is re-applied each time a new
     * playlist player is built.
     */
    public PlaybackParameters playbackParams = PlaybackParameters.DEFAULT;
    public String videoTitle;
    /**
     * Path waiting to be cast once the permission request with code 1701 is granted;
     * onRequestPermissionsResult hands it to startLocalCast.
     */
    public String pendingCastPath;
    public FrameLayout eqFrame;
    public DialogProperties subtitleHolder;
    public FilePickerDialog filePickerDialog;
    /**
     * Icons for the horizontal overflow strip, filled once in onCreate in the order More, Night,
     * PopUp, Equalizer, Rotate; the layout manager is created with reverse layout, so the first
     * icon sits at the end the strip starts from.
     */
    public final ArrayList overflowItems = new ArrayList<>();
    public boolean nightMode = false, muted = false, menuExpanded = false;
    /**
     * Path chosen by onStart when it rebuilds the player; the next and previous buttons do not
     * update it.
     */
    public String currentPath;

    /**
     * Sets up the full-screen window and views, starts Cast setup for the route button, restores
     * rotation, theme and HDR settings, and then builds and starts the player in one of three ways
     * chosen by the intent extras: float mode from saved preferences, favorite mode from a "path"
     * extra, or playlist mode from the parcelable list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, because the platform rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        setContentView(R.layout.activity_video_player);

        ActionBarHelper actionBar = getSupportActionBar();
        // The action bar is hidden only once; the hiddenByApp flag keeps the visibility update
        // from running again when it is already set.
        if (!actionBar.hiddenByApp) {
            actionBar.hiddenByApp = true;
            actionBar.updateVisibility(false);
        }
        // setSystemUiVisibility replaces the earlier flags rather than adding to them, so the
        // final state is hidden navigation with sticky immersive mode, and the stable-layout and
        // fullscreen flags set above no longer apply.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


        // Theme
        int selectedTheme = PreferenceManager.getDefaultSharedPreferences(this).getInt("selectedTheme", 0);

        favoritesDb = new DatabaseHelper(this);

        //Initialize Views
        playPauseIcon = findViewById(R.id.exo_play_pause);
        timeBar = findViewById(R.id.exo_progress);
        loadingBar = findViewById(R.id.progressLoading);
        castButton = findViewById(R.id.media_route_button);
        loadingText = findViewById(R.id.loadingText);
        aspectFrame = findViewById(R.id.exoplayer_frame_layout);
        TextView eSubText = findViewById(R.id.eSub_text);
        subtitlesButton = findViewById(R.id.subtitles_tracks);
        playPauseText = findViewById(R.id.play_pause_text);
        playPauseImage = findViewById(R.id.play_pause_img);
        videoViewContainer = findViewById(R.id.video_view_id);
        indicatorLayout = findViewById(R.id.indicatorView);
        indicatorImage = findViewById(R.id.indicatorImageView);
        indicatorText = findViewById(R.id.indicatorTextView);
        durationText = findViewById(R.id.exo_duration);
        videoView = findViewById(R.id.video_view);
        RelativeLayout layoutContainer = findViewById(R.id.layout_container);
        playerView = findViewById(R.id.exoplayer_view);
        nextButton = findViewById(R.id.exo_next);
        prevButton = findViewById(R.id.exo_prev);
        nightModeView = findViewById(R.id.night_mode);
        backButton = findViewById(R.id.video_back);
        lockButton = findViewById(R.id.lock);
        autoRotateButton = findViewById(R.id.auto_rotate);
        unlockButton = findViewById(R.id.unlock);
        scalingButton = findViewById(R.id.exo_scaling);
        rootLayout = findViewById(R.id.root_layout);
        videoListButton = findViewById(R.id.video_list);
        moreButton = findViewById(R.id.video_more);
        playbackModeButton = findViewById(R.id.playbackMode);
        hdrButton = findViewById(R.id.btnEnableHDR);
        hdrOverlay = findViewById(R.id.hdrOverlay);
        titleText = findViewById(R.id.video_title);
        titleText.setSelected(true);
        eqFrame = findViewById(R.id.eqFrame);
        TextView volumeText = findViewById(R.id.vol_text);
        TextView brightnessText = findViewById(R.id.brt_text);
        ProgressBar volumeProgress = findViewById(R.id.vol_progress);
        ProgressBar brightnessProgress = findViewById(R.id.brt_progress);
        volumeBarContainer = findViewById(R.id.vol_progress_container);
        brightnessBarContainer = findViewById(R.id.brt_progress_container);
        volumeTextContainer = findViewById(R.id.vol_text_container);
        brightnessTextContainer = findViewById(R.id.brt_text_container);
        ImageView volumeImage = findViewById(R.id.vol_icon);
        ImageView brtImage = findViewById(R.id.brt_icon);
        RelativeLayout doubleTapPlayPause = findViewById(R.id.double_tap_play_pause);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        iconList = findViewById(R.id.recyclerview_icons);
        zoomLayout = findViewById(R.id.zoom_layout);
        zoomContainer = findViewById(R.id.zoom_container);
        zoomPercentText = findViewById(R.id.zoom_percentage);
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener(this));

        // Set up the cast button
        ThreadChecker.assertMainThread();
        // The route button must exist before Cast setup runs; checkNotNull throws with the given
        // message if the layout lacks it.
        Preconditions.checkNotNull(castButton, "media route button can't be null.");
        CastCallback buttonSetup = new CastCallback(29, castButton);
        CastContextHolder cast = CastContextHolder.getInstance(this);
        CastCallback castInit = new CastCallback(1, this);
        ThreadChecker.assertMainThread();
        // Initialisation starts only when the shared holder has no context, no recorded error and
        // no init in progress, so a later activity reuses whatever an earlier call produced
        // instead of starting another init.
        if (cast.castContext == null && cast.castInitError == null && !cast.castInitInProgress) {
            try {
                cast.startCastInit(castInit);
            } catch (IllegalStateException e) {
                MediaLog.e("Must initialize Cast prior to using it. To achieve this, call androidx.media3.cast.Cast.getSingletoninstance(context).initialize() in Application#onCreate() method.",
                        e);
                // Returning here skips everything below, including the wake lock, rotation, theme
                // and player setup, so later lifecycle methods must cope with those fields being
                // null.
                return;
            }
        }
        RouteButtonResolver setupTask = new RouteButtonResolver(buttonSetup, cast, this, 0);
        Completer completer = new Completer();
        completer.cancellationFuture = new ResolvableFuture();
        SafeFuture setupFuture = new SafeFuture(completer);
        completer.future = setupFuture;
        completer.tag = RouteButtonResolver.class;
        // The completer links the route-button setup task to a future; an exception thrown while
        // attaching is stored in that future instead of escaping onCreate.
        try {
            setupTask.attachCompleter(completer);
            completer.tag = "MediaRouteButtonFactory.setUpMediaRouteButton";
        } catch (Exception e) {
            setupFuture.delegate.setException(e);
        }

        // Acquire a wake lock
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Acquired in onResume, released in onPause.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "UVX:My Lock");

        // Resume Video into Pip mode
        if (inPipMode) {
            activePlayer().setPlayWhenReady(true);
        }

        // Rotation
        orientationListener = new VideoOrientationListener(this, getApplicationContext());

        // rotatePref decides two things below: whether the orientation listener runs now, and
        // whether each launch mode fixes the screen orientation from the video's first frame.
        rotatePref = getSharedPreferences(autoRotatePrefName, MODE_PRIVATE).getBoolean("rotate", false);

        if (rotatePref) {

            orientationListener.enable();
            autoRotateButton.setImageResource(R.drawable.screen_rotation);
            autoRotateEnabled = true;
        } else {
            orientationListener.disable();
            autoRotateButton.setImageResource(R.drawable.screen_lock_rotation);
            autoRotateEnabled = false;
        }

        // Key Actions
        if (selectedTheme == 0) {
            playPauseIcon.setColorFilter(getColor(R.color.colorPrimary));
            timeBar.setPlayedColor(getColor(R.color.colorPrimary));
            timeBar.setScrubberColor(getColor(R.color.colorPrimary));
        }

        if (selectedTheme == 1) {
            playPauseIcon.setColorFilter(getColor(R.color.theme1ColorPrimary));
            timeBar.setPlayedColor(getColor(R.color.theme1ColorPrimary));
            timeBar.setScrubberColor(getColor(R.color.theme1ColorPrimary));
        }
        if (selectedTheme == 2) {
            playPauseIcon.setColorFilter(getColor(R.color.theme2ColorPrimary));
            timeBar.setPlayedColor(getColor(R.color.theme2ColorPrimary));
            timeBar.setScrubberColor(getColor(R.color.theme2ColorPrimary));
        }
        if (selectedTheme == 3) {
            playPauseIcon.setColorFilter(getColor(R.color.theme3ColorPrimary));
            timeBar.setPlayedColor(getColor(R.color.theme3ColorPrimary));
            timeBar.setScrubberColor(getColor(R.color.theme3ColorPrimary));
        }
        if (selectedTheme == 4) {
            playPauseIcon.setColorFilter(getColor(R.color.theme4ColorPrimary));
            timeBar.setPlayedColor(getColor(R.color.theme4ColorPrimary));
            timeBar.setScrubberColor(getColor(R.color.theme4ColorPrimary));
        }

        if (selectedTheme == 5) {
            playPauseIcon.setColorFilter(getColor(R.color.PrimaryColorWhiteTheme));
            timeBar.setPlayedColor(getColor(R.color.PrimaryColorWhiteTheme));
            timeBar.setScrubberColor(getColor(R.color.PrimaryColorWhiteTheme));
        }

        if (selectedTheme == 6) {
            playPauseIcon.setColorFilter(getColor(R.color.theme5ColorPrimary));
            timeBar.setPlayedColor(getColor(R.color.theme5ColorPrimary));
            timeBar.setScrubberColor(getColor(R.color.theme5ColorPrimary));
        }
        if (selectedTheme == 7) {
            playPauseIcon.setColorFilter(getColor(R.color.theme6ColorPrimary));
            timeBar.setPlayedColor(getColor(R.color.theme6ColorPrimary));
            timeBar.setScrubberColor(getColor(R.color.theme6ColorPrimary));
        }
        if (selectedTheme == 8) {
            playPauseIcon.setColorFilter(getColor(R.color.theme7ColorPrimary));
            timeBar.setPlayedColor(getColor(R.color.theme7ColorPrimary));
            timeBar.setScrubberColor(getColor(R.color.theme7ColorPrimary));
        }
        if (selectedTheme == 9) {
            playPauseIcon.setColorFilter(getColor(R.color.theme8ColorPrimary));
            timeBar.setPlayedColor(getColor(R.color.theme8ColorPrimary));
            timeBar.setScrubberColor(getColor(R.color.theme8ColorPrimary));
        }
        if (selectedTheme == 10) {
            playPauseIcon.setColorFilter(getColor(R.color.theme9ColorPrimary));
            timeBar.setPlayedColor(getColor(R.color.theme9ColorPrimary));
            timeBar.setScrubberColor(getColor(R.color.theme9ColorPrimary));
        }
        if (selectedTheme == 11) {
            playPauseIcon.setColorFilter(getColor(R.color.theme10ColorPrimary));
            timeBar.setPlayedColor(getColor(R.color.theme10ColorPrimary));
            timeBar.setScrubberColor(getColor(R.color.theme10ColorPrimary));
        }
        if (selectedTheme == 12) {
            playPauseIcon.setColorFilter(getColor(R.color.white));
            timeBar.setPlayedColor(getColor(R.color.white));
            timeBar.setScrubberColor(getColor(R.color.white));
        }
        if (selectedTheme == 13) {
            playPauseIcon.setColorFilter(getColor(R.color.theme12ColorPrimary));
            timeBar.setPlayedColor(getColor(R.color.theme12ColorPrimary));
            timeBar.setScrubberColor(getColor(R.color.theme12ColorPrimary));
        }
        if (selectedTheme == 14) {
            playPauseIcon.setColorFilter(getColor(R.color.theme13ColorPrimary));
            timeBar.setPlayedColor(getColor(R.color.theme13ColorPrimary));
            timeBar.setScrubberColor(getColor(R.color.theme13ColorPrimary));
        }

        // Controls Set
        backButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        autoRotateButton.setOnClickListener(this);
        unlockButton.setOnClickListener(this);
        scalingButton.setOnClickListener(scaleClickListener);
        videoListButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        playbackModeButton.setOnClickListener(this);
        subtitlesButton.setOnClickListener(this);
        hdrButton.setOnClickListener(this);

        subtitleHolder = new DialogProperties();

        filePickerDialog = new FilePickerDialog(this);
        filePickerDialog.setTitle("Select a Subtitle File");
        filePickerDialog.selectLabel = "Ok";
        filePickerDialog.updateSelectButton();
        filePickerDialog.cancelLabel = "Cancel";

        new PictureInPictureParams.Builder();

        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);

        //Intent Handling & Everything else
        Intent intent = getIntent();
        // The "position" extra defaults to 0; "videoArrayList" replaces the static playlist only
        // when the extra is present.
        playlistIndex = intent.getIntExtra("position", 0);
        videoTitle = intent.getStringExtra("video_title");
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            final ArrayList parcelableVideoFiles = bundle.getParcelableArrayList("videoArrayList");
            if (parcelableVideoFiles != null) {
                playlist = parcelableVideoFiles;
            }
        }

        // Only plain playlist launches, with none of floatBtn, favorite or VideoInfo set, require
        // a non-empty playlist; an empty or null one finishes the activity. The subtitle button is
        // shown only when findTextTracks finds text or application tracks in the current file.
        if (!intent.getBooleanExtra("floatBtn", false) && !intent.getBooleanExtra("favorite", false) && !intent.getBooleanExtra("VideoInfo", false)) {
            if (playlist != null && !playlist.isEmpty()) {
                if (playlistIndex < 0 || playlistIndex >= playlist.size()) {
                    playlistIndex = 0;
                }

                ArrayList subtitlesList = findTextTracks(((VideoItem) playlist.get(playlistIndex)).getPath());
                if (subtitlesList.isEmpty()) {
                    subtitlesButton.setVisibility(View.GONE);
                } else {
                    subtitlesButton.setVisibility(View.VISIBLE);
                }
            }else{
                // playlist is null or empty
                Log.e("UVX_PLAYER", "mVideoFiles is null or empty");
                finish();
                return;
            }
        }

        titleText.setText(videoTitle);

        // A new track selector is built for this instance; each launch path below applies the same
        // parameters to it before building a player.
        trackSelector = new TrackSelector(this);
        audioTrackDialog = new AlertDialog.Builder(this);

        // Float mode replays the single video whose path and title were stored under "vPath" and
        // "vTitle", starting from "lastPosition"; with no stored path it falls back to the sample
        // video URL and the title "Test Video".
        if (intent.getBooleanExtra("floatBtn", false)) {
            // Set screen orientation
            if (!rotatePref) {
                try {
                    // With auto-rotate off, orientation is fixed from the first frame the
                    // retriever decodes: a wider-than-tall frame such as 1920x1080 gives
                    // landscape, anything else, square frames included, gives portrait. A failure
                    // anywhere, including a null frame, is only logged and the current orientation
                    // is kept.
                    MediaMetadataRetriever metaDataRetriever = new MediaMetadataRetriever();
                    SharedPreferences videoPrefs = getSharedPreferences(prefsName, MODE_PRIVATE);
                    String vPath = videoPrefs.getString("vPath", "");
                    metaDataRetriever.setDataSource(this, Uri.parse(vPath));
                    Bitmap bitmap = metaDataRetriever.getFrameAtTime();
                    metaDataRetriever.release();
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    } else {

                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } catch (Exception e) {
                    Log.e("MediaMetaDataRetriever", "screenOrientation");
                }


            }

            SharedPreferences sharedPreferences = getSharedPreferences(prefsName, MODE_PRIVATE);
            String videoPath = sharedPreferences.getString("vPath", "");
            String videoTitle = sharedPreferences.getString("vTitle", "");
            if (videoPath.equals("")) {
                videoPath = getString(R.string.sample_video_url);
                videoTitle = "Test Video";
            }

            titleText.setText(videoTitle);

            // The builder sets preferAc3Audio, turns text tracks off, prefers "en" audio and sets
            // forceSelection; the same block appears in every launch path and in startPlayback, so
            // each player build starts from these parameters.
            TrackSelectionParameters trackSelectionParameters = this.trackSelector.parameters;
            TrackSelectionBuilder trackSelectionBuilder = new TrackSelectionBuilder(trackSelectionParameters);
            trackSelectionBuilder.preferAc3Audio = true;
            trackSelectionBuilder.setTextTracksEnabled(false);
            trackSelectionBuilder.setPreferredAudioLanguage("en");
            trackSelectionBuilder.forceSelection = true;
            TrackSelectionParameters parameters = new TrackSelectionParameters(trackSelectionBuilder);
            this.trackSelector.setParameters(parameters);

            if (mediaSourceFactory == null) {
                DefaultRenderersFactory factory = new DefaultRenderersFactory(this);
                factory.extensionRendererMode = 2;
                factory.enableDecoderFallback = true;
                mediaSourceFactory = factory;
            }

            // Earlier players are released first, so only one local player and one cast wrapper
            // exist at a time; because currentPlayer is static, it may still hold a player from a
            // previous instance.
            if (castPlayer != null) {
                try {
                    castPlayer.removeListener(castSessionListener);
                    castPlayer.release();
                } catch (Exception e) {
                    Log.e("UVX_CAST", "Error releasing CastPlayer", e);
                }
                castPlayer = null;
            }

            if (currentPlayer != null) {
                try {
                    currentPlayer.release();
                } catch (Exception e) {
                    Log.e("UVX_PLAYER", "Error releasing ExoPlayer", e);
                }
                currentPlayer = null;
            }

            PlayerBuilder builder = new PlayerBuilder(this);
            builder.setTrackSelector(trackSelector);
            builder.setRenderersFactory(mediaSourceFactory);
            currentPlayer = builder.build();

            currentPlayer.addListener(new PlayerListener(this, 4));

            // The saved position is passed along with setMediaItem, so the player starts there
            // rather than seeking after prepare.
            MediaItem mediaItem = buildMediaSource(videoPath);
            long lastPosition = getSharedPreferences(prefsName, MODE_PRIVATE).getLong("lastPosition", 0);

            playerView.setPlayer(currentPlayer);
            playerView.setKeepScreenOn(true);

            currentPlayer.setMediaItem(mediaItem, lastPosition);
            currentPlayer.prepare();

            // setupCastPlayer must come after the build because it wraps currentPlayer; from here
            // on activePlayer returns the wrapper, so play goes through it.
            setupCastPlayer();
            activePlayer().play();
            attachPlayerListener();

        } else if (intent.getBooleanExtra("favorite", false)) {//Favorite Video Player
            // Favorite mode plays the single path from the "path" extra from its start; a missing
            // or empty path shows a toast and builds no player.
            String videoPath = intent.getStringExtra("path");

            // Set screen orientation
            if (!rotatePref) {
                if (!rotatePref) {
                    try {
                        MediaMetadataRetriever metaDataRetriever = new MediaMetadataRetriever();
                        SharedPreferences videoPrefs = getSharedPreferences(prefsName, MODE_PRIVATE);
                        metaDataRetriever.setDataSource(this, Uri.parse(videoPath));
                        Bitmap bitmap = metaDataRetriever.getFrameAtTime();
                        metaDataRetriever.release();
                        if (bitmap.getWidth() > bitmap.getHeight()) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                        } else {

                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    } catch (Exception e) {
                        Log.e("MediaMetaDataRetriever", "screenOrientation");
                    }


                }

            }

            // The same parameters, factory and release steps as float mode run here; the
            // difference is that no start position is given to setMediaItem.
            if (videoPath != null && !videoPath.isEmpty()) {
                TrackSelectionParameters trackSelectionParameters = this.trackSelector.parameters;
                TrackSelectionBuilder trackSelectionBuilder = new TrackSelectionBuilder(trackSelectionParameters);
                trackSelectionBuilder.preferAc3Audio = true;
                trackSelectionBuilder.setTextTracksEnabled(false);
                trackSelectionBuilder.setPreferredAudioLanguage("en");
                trackSelectionBuilder.forceSelection = true;
                TrackSelectionParameters parameters = new TrackSelectionParameters(trackSelectionBuilder);
                this.trackSelector.setParameters(parameters);

                if (mediaSourceFactory == null) {
                    DefaultRenderersFactory factory = new DefaultRenderersFactory(this);
                    factory.extensionRendererMode = 2;
                    factory.enableDecoderFallback = true;
                    mediaSourceFactory = factory;
                }

                if (castPlayer != null) {
                    try {
                        castPlayer.removeListener(castSessionListener);
                        castPlayer.release();
                    } catch (Exception e) {
                        Log.e("UVX_CAST", "Error releasing CastPlayer", e);
                    }
                    castPlayer = null;
                }

                if (currentPlayer != null) {
                    try {
                        currentPlayer.release();
                    } catch (Exception e) {
                        Log.e("UVX_PLAYER", "Error releasing player", e);
                    }
                }

                PlayerBuilder builder = new PlayerBuilder(this);
                builder.setTrackSelector(trackSelector);
                builder.setRenderersFactory(mediaSourceFactory);
                currentPlayer = builder.build();

                currentPlayer.addListener(new PlayerListener(this, 5));

                MediaItem mediaItem = buildMediaSource(videoPath);

                playerView.setPlayer(currentPlayer);
                playerView.setKeepScreenOn(true);

                currentPlayer.setMediaItem(mediaItem);
                currentPlayer.prepare();

                setupCastPlayer();
                activePlayer().play();
                attachPlayerListener();
            } else {
                Toast.makeText(this, "Video file not found", Toast.LENGTH_SHORT).show();
            }
        } else {


            // Set screen orientation
            if (!rotatePref) {
                try {
                    MediaMetadataRetriever metaDataRetriever = new MediaMetadataRetriever();
                    Uri uri = Uri.parse(((VideoItem) playlist.get(playlistIndex)).getPath());
                    metaDataRetriever.setDataSource(this, uri);
                    Bitmap bitmap = metaDataRetriever.getFrameAtTime();
                    metaDataRetriever.release();
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    } else {

                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } catch (Exception e) {
                    Log.e("MediaMetaDataRetriever", "screenOrientation");
                }

            }
            // This branch is also taken for a VideoInfo launch; it only fills the duration label,
            // since the player itself is built further down by initLocalPlayer and startPlayback.
            // The stored duration string is parsed as a double and truncated, e.g. "125000.0"
            // becomes 125000 before formatting.
            String videoDuration = ((VideoItem) playlist.get(playlistIndex)).duration;
            long videoDurationLong = (long) Double.parseDouble(videoDuration);
            durationText.setText(TimeUtils.formatDuration(videoDurationLong));

        }

        //icon set up
        IconItem iconItem = new IconItem(R.drawable.ic_right, "More");
        overflowItems.add(iconItem);
        iconItem = new IconItem(R.drawable.ic_night_mode, "Night");
        overflowItems.add(iconItem);
        iconItem = new IconItem(R.drawable.ic_pip_mode, "PopUp");
        overflowItems.add(iconItem);
        iconItem = new IconItem(R.drawable.ic_equalizer, "Equalizer");
        overflowItems.add(iconItem);
        iconItem = new IconItem(R.drawable.ic_rotate, "Rotate");
        overflowItems.add(iconItem);

        // The adapter receives the list only after it is filled, and its click listener is
        // assigned after setAdapter; notifyDataSetChanged requests a full rebind of the strip.
        menuAdapter = new IconAdapter(overflowItems, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        iconList.setLayoutManager(layoutManager);
        iconList.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();
        menuAdapter.clickListener = new IconClickListener(3, this);

        // Load saved HDR state
        uvxPrefs = getSharedPreferences("uvx_prefs", MODE_PRIVATE);
        // At startup the saved HDR flag sets the icon and overlay directly, with no animation; the
        // HDR button handler animates the same change.
        boolean isHdrEnabled = uvxPrefs.getBoolean("hdr_enabled", false);
        hdrEnabled = isHdrEnabled;

        // Set initial icon and overlay
        hdrButton.setImageResource(isHdrEnabled ? R.drawable.hdr_on : R.drawable.hdr_off);
        if (isHdrEnabled) {
            hdrOverlay.setAlpha(1f);
            hdrOverlay.setVisibility(View.VISIBLE);
        } else {
            hdrOverlay.setAlpha(0f);
            hdrOverlay.setVisibility(View.GONE);
        }
        // The track parameters are applied once more here, so the playlist path, which builds its
        // player just below, also starts with them.
        TrackSelectionParameters trackSelectionParameters = this.trackSelector.parameters;
        TrackSelectionBuilder trackSelectionBuilder = new TrackSelectionBuilder(trackSelectionParameters);
        trackSelectionBuilder.preferAc3Audio = true;
        trackSelectionBuilder.setTextTracksEnabled(false);
        trackSelectionBuilder.setPreferredAudioLanguage("en");
        trackSelectionBuilder.forceSelection = true;
        TrackSelectionParameters parameters = new TrackSelectionParameters(trackSelectionBuilder);
        this.trackSelector.setParameters(parameters);

        // Player initialization
        if (!intent.getBooleanExtra("floatBtn", false) && !intent.getBooleanExtra("favorite", false)) {
            initLocalPlayer();
            startPlayback();
        }

        // Gesture Detection
        final GestureListener gestureListener = new GestureListener(this, this, 1);
        videoViewContainer.setOnTouchListener(gestureListener);

        // This listener goes only onto the player that exists at the end of onCreate; players
        // rebuilt later by initLocalPlayer or onStart do not get it.
        currentPlayer.addListener(new PlayerListener(this, 3));

    }

    /**
     * Dispatches the buttons wired to this activity by view id; each branch is independent, and an
     * id with no branch is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back saves state for the launch mode before finishing: float mode rewrites vPath and
        // vTitle with their own values and stores lastVideoPath and lastPosition; favorite mode
        // stores the intent's path and title; playlist mode also stores the per-path position and
        // the "videoPosition" index that onResume and onRestart compare with playlistIndex.
        if (id == R.id.video_back) {
            try {
                Player player = activePlayer();

                SharedPreferences sharedPreferences = getSharedPreferences(prefsName, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                long currentPosition = 0;
                if (player != null) {
                    currentPosition = player.getCurrentPosition();
                }

                if (getIntent().getBooleanExtra("floatBtn", false)) {

                    String path = sharedPreferences.getString("vPath", "");
                    String title = sharedPreferences.getString("vTitle", "");

                    editor.putString("lastVideoPath", path);
                    editor.putLong("lastPosition", currentPosition);

                    editor.putString("vPath", path);
                    editor.putString("vTitle", title);

                    Log.d("UVX_FLOAT", "Saved float position = " + currentPosition);

                } else if (getIntent().getBooleanExtra("favorite", false)) {
                    // Get path from intent instead of playlist
                    String path = getIntent().getStringExtra("path");
                    if (path != null) {
                        editor.putString("lastVideoPath", path);
                        editor.putString("vPath", path);
                        editor.putString("vTitle", getIntent().getStringExtra("video_title"));
                    }
                    editor.putLong("lastPosition", currentPosition);

                } else {

                    if (playlist != null &&
                            playlistIndex >= 0 &&
                            playlistIndex < playlist.size()) {

                        String videoPath = ((VideoItem) playlist.get(playlistIndex)).getPath();
                        String videoTitle = ((VideoItem) playlist.get(playlistIndex)).title;

                        editor.putString("lastVideoPath", videoPath);
                        editor.putLong("lastPosition", currentPosition);
                        editor.putLong(videoPath, currentPosition);
                        editor.putInt("videoPosition", playlistIndex);
                        editor.putString("vPath", videoPath);
                        editor.putString("vTitle", videoTitle);

                        Log.d("VIDEO", "Saved position = " + currentPosition + " for " + videoPath);
                    }
                }

                editor.apply();

                // Local playback is paused only when not casting, so a receiver keeps playing
                // after this screen closes.
                if (player != null && !isCasting()) {
                    player.pause();
                }

            } catch (Exception e) {
                Log.e("UVX_BACK", "Error while closing video player", e);
            }

            // finish runs even when saving fails, because the catch above only logs.
            finish();

        } else if (id == R.id.lock) {              // Unlock the video
            // The controls layer and the single lock icon swap visibility; tapping the lock icon
            // brings the controls back.
            rootLayout.setVisibility(View.VISIBLE);
            lockButton.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "Unlocked", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.unlock) {              // Lock the video
            rootLayout.setVisibility(View.INVISIBLE);
            lockButton.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Locked", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.subtitles_tracks) {
            // Tracks are read fresh from the current file on each tap, so the list follows
            // whichever video next or previous moved to.
            ArrayList subtitlesList = findTextTracks(currentVideoPath());
            showSubtitleChooser(subtitlesList);
        } else if (id == R.id.exo_next) {

            try {
                if (!repeatEnabled) {
                    // The index is advanced first and stepped back if it runs past the end, so it
                    // never rests out of range. With three entries at index 2, next gives 3, which
                    // fails the size test, and the index returns to 2. Each successful move builds
                    // a whole new player.
                    playlistIndex = playlistIndex + 1;
                    Log.d("NextVideo", "Position: " + playlistIndex);
                    if (playlistIndex < playlist.size()) {
                        initLocalPlayer();
                        startPlayback();
                        titleText.setText(((VideoItem) playlist.get(playlistIndex)).displayName);
                    } else {
                        // Stay on the last video
                        playlistIndex = playlistIndex - 1;
                        Toast.makeText(this, "No Next Video", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Turn off repeat to watch next", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(this, "Error playing next video", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else if (id == R.id.exo_prev) {
            try {
                if (!repeatEnabled) {
                    // At index 0, previous gives -1, which fails the test, so the index returns to
                    // 0 and a toast is shown instead of a rebuild.
                    playlistIndex = playlistIndex - 1;
                    Log.d("PrevVideo", "Position: " + playlistIndex);
                    if (playlistIndex >= 0) {
                        initLocalPlayer();
                        startPlayback();
                        titleText.setText(((VideoItem) playlist.get(playlistIndex)).displayName);
                    } else {
                        // Stay on the first video
                        playlistIndex = playlistIndex + 1;
                        Toast.makeText(this, "No Previous Video", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Turn off repeat to watch previous", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(this, "Error playing previous video", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else if (id == R.id.playbackMode) {
            // Repeat mode is set on currentPlayer directly, not through activePlayer, and while
            // repeatEnabled is set it also blocks next and previous.
            if (repeatEnabled) {
                repeatEnabled = false;
                currentPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                playbackModeButton.setImageResource(R.drawable.repeat_mode_off);
                Toast.makeText(this, "Repeat mode is Off", Toast.LENGTH_SHORT).show();
            } else {
                repeatEnabled = true;
                currentPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
                playbackModeButton.setImageResource(R.drawable.repeat_mode_on);
                Toast.makeText(this, "Repeat mode is On", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btnEnableHDR) {
            // The overlay sits over the picture: turning it on shows it at alpha 0 and fades it in
            // over 300 ms, while turning it off fades it out first and leaves the end of the fade
            // to a runnable. The new value is saved immediately.
            hdrEnabled = !hdrEnabled;

            // Update icon
            hdrButton.setImageResource(hdrEnabled ? R.drawable.hdr_on : R.drawable.hdr_off);

            // Save state
            SharedPreferences.Editor editor = uvxPrefs.edit();
            editor.putBoolean("hdr_enabled", hdrEnabled);
            editor.apply();

            // Animate overlay
            if (hdrEnabled) {
                hdrOverlay.setAlpha(0f);
                hdrOverlay.setVisibility(View.VISIBLE);
                hdrOverlay.animate().alpha(1f).setDuration(300).start();
                Toast.makeText(this, "HDR Mode Enabled", Toast.LENGTH_SHORT).show();
            } else {
                hdrOverlay.animate().alpha(0f).setDuration(300).withEndAction(new DispatchRunnable(20, this)).start();
                Toast.makeText(this, "HDR Mode Disabled", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.video_more) {
            PopupMenu popupMenu = new PopupMenu(this, moreButton, 0, 0, R.style.customDroppyPopup);
            popupMenu.getMenuInflater().inflate(R.menu.video_more_menu, popupMenu.getMenu());
            // Each item's title is wrapped in a white ForegroundColorSpan covering its whole
            // length before the menu is shown.
            for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                MenuItem menuItem = popupMenu.getMenu().getItem(i);
                CharSequence text = popupMenu.getMenu().getItem(i).getTitle();
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannableString.length(), 0);
                menuItem.setTitle(spannableString);

            }
            // Check if API level is 29 or higher
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MenuIconHelper.apply(popupMenu);
            }

            popupMenu.setOnMenuItemClickListener(new VideoMenuClickListener(this));
            popupMenu.show();
        } else if (id == R.id.video_list) {
            // The sheet variant follows the current orientation, 1 for portrait and 0 for
            // landscape, and both receive the static playlist; only the portrait sheet is kept in
            // videoListSheet.
            Configuration configuration = getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                VideoListSheet videoListSheetPortrait = new VideoListSheet(1);
                videoListSheetPortrait.videoList = playlist;
                videoListSheetPortrait.extraList = null;
                videoListSheet = videoListSheetPortrait;
                videoListSheetPortrait.show(getSupportFragmentManager(), videoListSheet.getTag());
            } else {
                VideoListSheet videoListSheetLandscape = new VideoListSheet(0);
                videoListSheetLandscape.videoList = playlist;
                videoListSheetLandscape.extraList = null;
                videoListSheetLandscape.show(getSupportFragmentManager(), videoListSheetLandscape.getTag());
            }

        } else if (id == R.id.auto_rotate) {
            // The new value is saved under "rotate" before the listener changes, so the next
            // onCreate starts in the same state.
            autoRotateEnabled = !autoRotateEnabled;
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(autoRotatePrefName,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("rotate", autoRotateEnabled);
            editor.apply();
            if (autoRotateEnabled) {
                orientationListener.enable();
                autoRotateButton.setImageResource(R.drawable.screen_rotation);
                Toast.makeText(this, "Auto Rotation ON", Toast.LENGTH_SHORT).show();
            } else {
                orientationListener.disable();
                autoRotateButton.setImageResource(R.drawable.screen_lock_rotation);
                Toast.makeText(this, "Auto Rotation OFF", Toast.LENGTH_SHORT).show();
            }

        }

    }

    // Handle subtitle
    public final void showSubtitleChooser(ArrayList subtitleTracks) {

        // An empty list ends with a toast and no dialog.
        if (subtitleTracks.isEmpty()) {
            Toast.makeText(this, "No embedded subtitles found", Toast.LENGTH_SHORT).show();
            return;
        }

        ArrayList displayList = new ArrayList();

        for (Object o : subtitleTracks) {
            TextTrackInfo info = (TextTrackInfo) o;

            // Each track's language code, or "und" when missing, is mapped to an English name for
            // the three-letter codes listed; unknown codes are shown as they are. The label adds
            // the extractor track index, e.g. "English  (track 2)", which keeps two tracks in the
            // same language apart.
            String language = info.format.getString(MediaFormat.KEY_LANGUAGE);
            if (language == null) language = "und";

            switch (language) {
                case "eng":
                    language = "English";
                    break;
                case "fre":
                    language = "French";
                    break;
                case "ger":
                    language = "German";
                    break;
                case "spa":
                    language = "Spanish";
                    break;
                case "ita":
                    language = "Italian";
                    break;
                case "por":
                    language = "Portuguese";
                    break;
                case "tur":
                    language = "Turkish";
                    break;
                case "rus":
                    language = "Russian";
                    break;
                case "ukr":
                    language = "Ukrainian";
                    break;
                case "pol":
                    language = "Polish";
                    break;
                case "dut":
                    language = "Dutch";
                    break;
                case "swe":
                    language = "Swedish";
                    break;
                case "nob":
                    language = "Norwegian (Bokmål)";
                    break;
                case "dan":
                    language = "Danish";
                    break;
                case "fin":
                    language = "Finnish";
                    break;
                case "gre":
                    language = "Greek";
                    break;
                case "heb":
                    language = "Hebrew";
                    break;
                case "tha":
                    language = "Thai";
                    break;
                case "vie":
                    language = "Vietnamese";
                    break;
                case "ind":
                    language = "Indonesian";
                    break;
                case "chi":
                    language = "Chinese";
                    break;
                case "jpn":
                    language = "Japanese";
                    break;
                case "kor":
                    language = "Korean";
                    break;
                case "cze":
                    language = "Czech";
                    break;
                case "hun":
                    language = "Hungarian";
                    break;
                case "rum":
                    language = "Romanian";
                    break;
                case "scr":
                    language = "Croatian";
                    break;
                case "und":
                    language = "Undefined";
                    break;
            }

            displayList.add(language + "  (track " + info.trackIndex + ")");
        }


        // The array and the adapter hold the same labels in the same order as subtitleTracks, so a
        // tapped row's position matches the track list handed to the listener.
        String[] items = (String[]) displayList.toArray(new String[0]);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle("Choose Subtitle");

        SubtitleTrackAdapter adapter = new SubtitleTrackAdapter(this, displayList);
        dialog.setItems(items, null);
        dialog.setAdapter(adapter, new SubtitleTrackListener(this, subtitleTracks));

        // The negative button gets the listener built without a track list, and its label offers
        // switching subtitles off.
        dialog.setNegativeButton("None / Off", new SubtitleTrackListener(this));

        dialog.show();
    }

    /**
     * Wraps the current local player and a new remote player in a CastPlayer and shows the wrapper
     * in the player view. The remote player starts as the active one only when it already has a
     * remote media client; otherwise the local player stays in charge. Runs after each local
     * player build, discarding the previous wrapper, and does nothing without a local player.
     */
    public final void setupCastPlayer() {
        if (currentPlayer == null) return;

        if (castPlayer != null) {
            try {
                castPlayer.removeListener(castSessionListener);
                castPlayer.release();
            } catch (Exception e) {
                Log.e("UVX_CAST", "Error releasing old CastPlayer", e);
            }
            castPlayer = null;
        }

        RemoteCastPlayerBuilder remoteBuilder = new RemoteCastPlayerBuilder(this);
        // The remote builder may build only once; its flag is checked and set here before the
        // constructor runs.
        Preconditions.checkState(!remoteBuilder.buildCalled);
        remoteBuilder.buildCalled = true;
        RemoteCastPlayer remotePlayer = new RemoteCastPlayer(remoteBuilder);

        BasePlayer initialPlayer = remotePlayer.remoteMediaClient != null ? remotePlayer : currentPlayer;

        CastPlayerImpl castImpl = new CastPlayerImpl(currentPlayer, remotePlayer, initialPlayer);

        castPlayer = new CastPlayer(castImpl);
        castPlayer.addListener(castSessionListener);

        playerView.setPlayer(castPlayer);

        Log.d("UVX_CAST", "CastPlayer initialized");
    }

    public final void startLocalCast(String pathOrUri) {
        if (castPlayer == null || !isCasting()) return;

        Uri uri = Uri.parse(pathOrUri);
        String filePath = null;

        if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        } else if (uri.getScheme() == null) {
            filePath = pathOrUri;
        }

        if (filePath == null) {
            Toast.makeText(this, "This file source is not supported for local casting yet", Toast.LENGTH_LONG).show();
            return;
        }

        File videoFile = new File(filePath);
        if (!videoFile.exists()) {
            Toast.makeText(this, "Video file not found", Toast.LENGTH_LONG).show();
            return;
        }

        // First IPv4 address of the active Wi-Fi or Ethernet network
        String phoneIp = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = connectivityManager.getActiveNetwork();
        // The first non-loopback IPv4 address on the link is used; IPv6 addresses are skipped, so
        // a link with only IPv6 addresses leaves phoneIp null and stops the cast.
        if (activeNetwork != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (capabilities != null
                    && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                LinkProperties linkProperties = connectivityManager.getLinkProperties(activeNetwork);
                if (linkProperties != null) {
                    for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
                        InetAddress address = linkAddress.getAddress();
                        if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                            phoneIp = address.getHostAddress();
                            break;
                        }
                    }
                }
            }
        }
        if (phoneIp == null) {
            Toast.makeText(this, "Connect the phone and Chromecast to the same Wi-Fi network", Toast.LENGTH_LONG).show();
            return;
        }

        // Only one server runs at a time; the previous one is stopped before a new one starts.
        if (localServer != null) {
            try {
                localServer.stop();
            } catch (Exception e) {
                Log.e("UVX_CAST", "Error stopping local server", e);
            }
            localServer = null;
        }

        // The position comes from the local player, so the receiver starts where the phone was.
        long position = 0;
        if (currentPlayer != null) {
            position = currentPlayer.getCurrentPosition();
        }

        IOException lastError = null;
        // Ports 51823 to 51832 are tried in order, ten in all, and the first server that starts is
        // kept; lastError holds only the most recent failure, and a success clears it.
        for (int port = 51823; port < 51833; port++) {
            try {
                LocalMediaServer server = new LocalMediaServer(videoFile, port);
                server.start();
                localServer = server;
                lastError = null;
                break;
            } catch (IOException e) {
                lastError = e;
                Log.w("UVX_CAST", "Port unavailable: " + port, e);
            }
        }

        if (localServer == null) {
            Toast.makeText(this, "Unable to start local media server", Toast.LENGTH_LONG).show();
            if (lastError != null) Log.e("UVX_CAST", "Local server failed", lastError);
            return;
        }

        int serverPort = localServer.port;
        // The URL is built from the phone address, the chosen port and the server's token, as host
        // and port followed by "/cast/", the token and "/video".
        String streamPath = "/cast/" + localServer.token + "/video";
        String streamUrl = "http://" + phoneIp + ":" + serverPort + streamPath;

        Log.d("UVX_CAST", "Local Cast URL: " + streamUrl);

        ClippingConfigurationBuilder clippingBuilder = new ClippingConfigurationBuilder();
        DrmConfigurationBuilder drmBuilder = new DrmConfigurationBuilder();
        LiveConfigurationBuilder liveBuilder = new LiveConfigurationBuilder();
        Uri streamUri = Uri.parse(streamUrl);
        MediaMetadataBuilder metadataBuilder = new MediaMetadataBuilder();
        metadataBuilder.title = videoFile.getName();
        MediaMetadata metadata = new MediaMetadata(metadataBuilder);
        // A DRM configuration is attached only when the builder's scheme is set; the item's
        // metadata carries the file name as its title.
        Preconditions.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
        LocalConfiguration localConfiguration = streamUri != null
                ? new LocalConfiguration(streamUri, null, drmBuilder.scheme != null ? new DrmConfiguration(drmBuilder) : null, Collections.emptyList(), ImmutableList.of(), Player.TIME_UNSET)
                : null;

        MediaItem mediaItem = new MediaItem(
                "",
                new ClippingConfiguration(clippingBuilder),
                localConfiguration,
                new LiveConfiguration(liveBuilder),
                metadata,
                RequestMetadata.EMPTY
        );

        // The receiver gets the phone's position as its start point before prepare and play.
        castPlayer.setMediaItem(mediaItem, position);
        castPlayer.prepare();
        castPlayer.play();

        Toast.makeText(this, "Casting local video", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads every playlist entry into currentPlayer as one list starting at playlistIndex,
     * re-applies the track parameters and playback speed, wraps the player for Cast, and then
     * either asks to resume or starts from zero. It relies on a player just built by
     * initLocalPlayer.
     */
    public final void startPlayback() {
        TrackSelectionParameters trackSelectionParameters = this.trackSelector.parameters;
        TrackSelectionBuilder trackSelectionBuilder = new TrackSelectionBuilder(trackSelectionParameters);
        trackSelectionBuilder.preferAc3Audio = true;
        trackSelectionBuilder.setTextTracksEnabled(false);
        trackSelectionBuilder.setPreferredAudioLanguage("en");
        trackSelectionBuilder.forceSelection = true;
        TrackSelectionParameters parameters = new TrackSelectionParameters(trackSelectionBuilder);
        this.trackSelector.setParameters(parameters);

        // Each entry goes through buildMediaSource, so a saved subtitle is attached per video
        // rather than once for the list.
        ArrayList mediaItems = new ArrayList();
        for (int i = 0; i < playlist.size(); i++) {
            MediaItem item = buildMediaSource(((VideoItem) playlist.get(i)).getPath());
            mediaItems.add(item);
        }
        playerView.setPlayer(currentPlayer);
        playerView.setKeepScreenOn(true);

        currentPlayer.setPlaybackParameters(playbackParams);
        int startIndex = playlistIndex;
        // An out-of-range start index is replaced by 0 before it reaches setMediaItems.
        if (startIndex < 0 || startIndex >= mediaItems.size()) {
            startIndex = 0;
        }

        currentPlayer.setMediaItems(mediaItems, startIndex, 0);
        currentPlayer.prepare();

        setupCastPlayer();

        String path = ((VideoItem) playlist.get(playlistIndex)).getPath();
        long savedPosition = getSharedPreferences(prefsName, MODE_PRIVATE).getLong(path, 0);

        // A saved per-path position above 5000 ms, e.g. 5001, brings up a dialog that cannot be
        // dismissed without a choice; 5000 or less, including no saved value, seeks entry
        // playlistIndex to 0 ms and plays.
        if (savedPosition > 5000) {
            AlertDialog.Builder resumeDialog = new AlertDialog.Builder(VideoPlayerActivity.this, R.style.TransparentAlertDialog)
                    .setTitle("Resume Video");
            resumeDialog.setMessage("Resume from where you left off?");
            resumeDialog.setCancelable(false);
            resumeDialog.setPositiveButton("Resume", new ResumeListener(this, savedPosition));
            resumeDialog.setNegativeButton("Play from Beginning", new PlayFromStartListener(this));
            resumeDialog.show();
        } else {
            Player player = activePlayer();
            player.seekTo(playlistIndex, 0);
            player.play();
        }

        // Each call adds another controller listener to currentPlayer and sets play-when-ready on
        // the active player.
        attachPlayerListener();
    }


    /**
     * Builds a media item for a path, attaching the subtitle saved under "subtitle_" plus that
     * path when there is one. A saved file: URI whose file is gone is removed from preferences,
     * and the item is then built without a subtitle. The type follows the extension: ".vtt" in any
     * letter case gives text/vtt and anything else SubRip, e.g. "a.VTT" gives text/vtt and "a.ass"
     * gives application/x-subrip.
     */
    public final MediaItem buildMediaSource(String videoPath) {

        Uri videoUri = Uri.parse(videoPath);

        // Check if subtitle was saved
        SharedPreferences prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        String savedSubtitle = prefs.getString("subtitle_" + videoPath, null);

        Uri subtitleUri = null;

        if (savedSubtitle != null && !savedSubtitle.isEmpty()) {

            subtitleUri = Uri.parse(savedSubtitle);

            // If local file → check existence
            if ("file".equalsIgnoreCase(subtitleUri.getScheme())) {
                String path = subtitleUri.getPath();
                if (path == null || !new File(path).exists()) {
                    // Invalid path → remove
                    prefs.edit().remove("subtitle_" + videoPath).apply();
                    subtitleUri = null;
                }
            }
        }

        // If no subtitle → return simple media item
        if (subtitleUri == null) {
            return MediaItem.fromUri(videoUri);
        }

        // Determine subtitle type safely
        String mime = "application/x-subrip";

        String path = subtitleUri.getPath();
        if (path != null) {
            if (path.toLowerCase(Locale.US).endsWith(".vtt")) {
                mime = "text/vtt";
            }
        }

        // Build subtitle configuration
        SubtitleConfigurationBuilder subtitleBuilder = new SubtitleConfigurationBuilder(subtitleUri);
        subtitleBuilder.mimeType = MimeTypes.normalizeMimeType(mime);
        subtitleBuilder.selectionFlags = 1;

        SubtitleConfiguration subtitle = new SubtitleConfiguration(subtitleBuilder);

        Log.d("SUBTITLE", "Auto loading saved subtitle: " + subtitleUri);

        // Build full media item
        ClippingConfigurationBuilder clippingBuilder = new ClippingConfigurationBuilder();
        DrmConfigurationBuilder drmBuilder = new DrmConfigurationBuilder();
        LiveConfigurationBuilder liveBuilder = new LiveConfigurationBuilder();
        ImmutableList subtitles = ImmutableList.copyOf(Collections.singletonList(subtitle));
        Preconditions.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
        // The item is assembled field by field so the subtitle list can go into its local
        // configuration; Uri.parse returned videoUri, so the non-null branch is the one taken.
        LocalConfiguration localConfiguration = videoUri != null
                ? new LocalConfiguration(videoUri, null, drmBuilder.scheme != null ? new DrmConfiguration(drmBuilder) : null, Collections.emptyList(), subtitles, Player.TIME_UNSET)
                : null;
        return new MediaItem(
                "",
                new ClippingConfiguration(clippingBuilder),
                localConfiguration,
                new LiveConfiguration(liveBuilder),
                MediaMetadata.EMPTY,
                RequestMetadata.EMPTY
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 returns from the system write-settings screen; if the app still cannot
        // write system settings, a toast says so.
        if (requestCode == 111) {
            if (Settings.System.canWrite(getApplicationContext())) {
                return;
            }
            Toast.makeText(this, "Not Granted", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When request 1701 is granted, a cast that was waiting for the permission is retried with
        // pendingCastPath; a denial, or an empty result array, only shows a toast.
        if (requestCode == 1701) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingCastPath != null) {
                    startLocalCast(pendingCastPath);
                }
            } else {
                Toast.makeText(this, "Local network permission is required to cast files from this phone", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The saved position of the current video (float mode: "lastPosition"; otherwise its per-path
     * key, as onStart reads it) is applied only when the current playlist index equals the saved
     * "videoPosition".
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (currentPlayer == null) return;
        activePlayer().setPlayWhenReady(true);
        currentPlayer.getPlaybackState();
        SharedPreferences prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        long lastPosition = prefs.getLong(getIntent().getBooleanExtra("floatBtn", false) ? "lastPosition" : currentVideoPath(), 0);
        if (playlistIndex == prefs.getInt("videoPosition", 0)) {
            currentPlayer.seekTo(lastPosition);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // In picture-in-picture only play-when-ready is set and the position is left alone.
        // Otherwise the saved position is applied when playlistIndex equals the saved
        // "videoPosition": index 2 with a saved 2 seeks, while index 2 with a saved 0 keeps the
        // current position. With nothing saved both defaults are 0, so index 0 seeks to 0. The
        // seek goes to currentPlayer and play goes through activePlayer.
        if (currentPlayer != null) {
            if (isInPictureInPictureMode()) {
                activePlayer().setPlayWhenReady(true);
            } else {

                // Restore from SharedPreferences (fresh instance after restart)
                SharedPreferences prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

                long lastPosition = prefs.getLong(getIntent().getBooleanExtra("floatBtn", false) ? "lastPosition" : currentVideoPath(), 0);
                int videoPosition = prefs.getInt("videoPosition", 0);

                // Restore if same video
                if (playlistIndex == videoPosition) {
                    currentPlayer.seekTo(lastPosition);
                }

                activePlayer().play();
            }
        }

        // The isHeld check keeps a repeated resume from acquiring twice; wake locks are
        // reference-counted by default, so a second acquire would need a second release.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * Rebuilds only when onStop has released the player or none exists yet. The path comes from
     * prefs in float mode, from the "path" extra for favorites, and otherwise from the current
     * playlist entry. An empty path finishes the activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (currentPlayer == null) {
            // This rebuild uses PlayerBuilder defaults, without the track selector and renderers
            // factory that initLocalPlayer supplies, and adds none of that method's listeners.
            currentPlayer = new PlayerBuilder(this).build();
            playerView.setPlayer(currentPlayer);

            SharedPreferences sharedPreferences = getSharedPreferences(prefsName, MODE_PRIVATE);

            // Set currentPath based on how activity was started
            if (getIntent().getBooleanExtra("floatBtn", false)) {
                currentPath = sharedPreferences.getString("vPath", "");
            } else if (getIntent().getBooleanExtra("favorite", false)) {
                currentPath = getIntent().getStringExtra("path");
            } else {
                // The entry now playing; the "video_path" extra names only the video first opened
                currentPath = currentVideoPath();

                // Fallback: compute from playlist if no path was found
                if (currentPath == null || currentPath.isEmpty()) {
                    if (playlist != null && playlistIndex >= 0 && playlistIndex < playlist.size()) {
                        currentPath = ((VideoItem) playlist.get(playlistIndex)).getPath();
                    }
                }
            }

            if (currentPath == null || currentPath.isEmpty()) {
                Log.e("UVX_PLAYER", "initializePlayer: video path is empty");
                finish();
                return;
            }

            long lastPosition;
            if (getIntent().getBooleanExtra("floatBtn", false)) {
                // Float video: use generic "lastPosition" key
                lastPosition = sharedPreferences.getLong("lastPosition", 0);
            } else {
                // Normal video: use the specific key
                lastPosition = sharedPreferences.getLong(currentPath, 0);
            }

            MediaItem mediaItem = buildMediaSource(currentPath);
            currentPlayer.setMediaItem(mediaItem);

            // Only resume if saved position is meaningful (over 5 seconds)
            if (lastPosition > 5000) {
                currentPlayer.seekTo(lastPosition);
            }

            currentPlayer.prepare();

            // After this, activePlayer returns the new wrapper, so play goes through it.
            setupCastPlayer();
            activePlayer().play();
        }
    }

    /**
     * Saves the per-path position for the current video before pausing. An out-of-range playlist
     * index skips both the save and the pause. The wake lock taken in onResume is let go.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (currentPlayer != null && playlist != null && playlistIndex >= 0 && playlistIndex < playlist.size()) {

            long currentPosition = activePlayer().getCurrentPosition();

            String path = currentVideoPath();

            // The key is the path itself, the same key that startPlayback, onStart and onResume
            // read; in float mode currentVideoPath supplies the stored vPath.
            getSharedPreferences(prefsName, MODE_PRIVATE).edit().putLong(path, currentPosition).apply();
            activePlayer().pause();
            activePlayer().setPlayWhenReady(false);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.eqFrame);
        // A visible equalizer fragment is closed first and the back press is consumed; every
        // condition must hold, so a fragment that is hidden, not added, without a view, or without
        // a window token leaves the press to the saving code below.
        if (eqFrame.getVisibility() == View.VISIBLE && f != null
                && f.isAdded() && !f.isHidden()
                && f.getView() != null
                && f.getView().getWindowToken() != null
                && f.getView().getVisibility() == View.VISIBLE) {

            eqFrame.setVisibility(View.GONE);

            return;
        }
        try {
            Player player = activePlayer();
            if (player != null) {
                long currentPosition = player.getCurrentPosition();

                SharedPreferences sharedPreferences = getSharedPreferences(prefsName, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                if (getIntent().getBooleanExtra("floatBtn", false)) {
                    // Only save for floatBtn mode - DO NOT TOUCH lastVideoPath or videoPosition
                    String path = sharedPreferences.getString("vPath", "");
                    String title = sharedPreferences.getString("vTitle", "");
                    editor.putString("vPath", path);
                    editor.putString("vTitle", title);
                    editor.putLong("lastPosition", currentPosition);
                    Log.d("UVX_FLOAT", "Saved float position: " + currentPosition);

                } else if (getIntent().getBooleanExtra("favorite", false)) {
                    // Favorite mode writes the generic lastPosition together with the intent's
                    // path and title, leaving videoPosition untouched.
                    editor.putLong("lastPosition", currentPosition);
                    editor.putString("vPath", getIntent().getStringExtra("path"));
                    editor.putString("vTitle", getIntent().getStringExtra("video_title"));


                } else {
                    // Playlist mode stores the per-path position and the generic keys, and
                    // videoPosition is what later resume checks compare with playlistIndex.
                    if (playlist != null && playlistIndex >= 0 && playlistIndex < playlist.size()) {
                        String videoPath = ((VideoItem) playlist.get(playlistIndex)).getPath();
                        String videoTitle = ((VideoItem) playlist.get(playlistIndex)).title;
                        editor.putLong(videoPath, currentPosition);
                        editor.putLong("lastPosition", currentPosition);
                        editor.putInt("videoPosition", playlistIndex);
                        editor.putString("vPath", videoPath);
                        editor.putString("vTitle", videoTitle);

                    }
                }
                editor.apply();
            }
        } catch (Exception e) {
            Log.e("UVX_BACK", "Error saving playback state", e);
        }
        // The default back handling runs even when saving threw, because the catch only logs.
        super.onBackPressed();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();

        // Leaving the app through Home enters picture-in-picture with a 16:9 window, e.g. 320x180,
        // whatever the video's own shape.
        Rational ratio = new Rational(16, 9);

        PictureInPictureParams.Builder pipBuilder = new PictureInPictureParams.Builder();

        pipBuilder.setAspectRatio(ratio);

        enterPictureInPictureMode(pipBuilder.build());
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        Log.d("PIP", "Picture-in-Picture mode changed: " + isInPictureInPictureMode);
        inPipMode = isInPictureInPictureMode;
        // Entering hides the controller and keeps playback going through activePlayer; leaving
        // shows the controller and pauses.
        if (isInPictureInPictureMode) {
            playerView.hideController();
            activePlayer().setPlayWhenReady(true);
            activePlayer().play();

        } else {
            playerView.showController();
            activePlayer().setPlayWhenReady(false);
            activePlayer().pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Saves the position and releases both players, except while casting or in
        // picture-in-picture, where playback has to continue; clearing currentPlayer makes the
        // next onStart rebuild.
        if (currentPlayer == null) return;

        // 🔥 IMPORTANT: Skip local save if casting
        if (isCasting()) {
            Log.d("UVX_CAST", "Activity stopped while casting - keeping Cast playback alive");
            return;
        }

        if (isInPictureInPictureMode()) {
            activePlayer().setPlayWhenReady(true);
            return;
        }

        long currentPosition = activePlayer().getCurrentPosition();
        SharedPreferences sharedPreferences = getSharedPreferences(prefsName, MODE_PRIVATE);

        // Float mode writes only lastPosition, favorite mode also its path and title, and playlist
        // mode only the per-path key, leaving videoPosition as the back handler last set it.
        if (getIntent().getBooleanExtra("floatBtn", false)) {

            sharedPreferences.edit()
                    .putLong("lastPosition", currentPosition)
                    .apply();

        } else if (getIntent().getBooleanExtra("favorite", false)) {

            sharedPreferences.edit()
                    .putLong("lastPosition", currentPosition)
                    .putString("vPath", getIntent().getStringExtra("path"))
                    .putString("vTitle", getIntent().getStringExtra("video_title"))
                    .apply();

        } else {
            if (playlist != null && playlistIndex >= 0 && playlistIndex < playlist.size()) {
                String path = ((VideoItem) playlist.get(playlistIndex)).getPath();
                sharedPreferences.edit()
                        .putLong(path, currentPosition)
                        .apply();
            }
        }

        // Stop local playback
        activePlayer().setPlayWhenReady(false);

        // Release CastPlayer
        if (castPlayer != null) {
            // The wrapper is released before the local player it wraps.
            castPlayer.removeListener(castSessionListener);
            castPlayer.release();
            castPlayer = null;
        }

        // Release local ExoPlayer
        currentPlayer.release();
        currentPlayer = null;
    }

    @Override
    protected void onDestroy() {

        // Tears down the server, then the cast wrapper, then the local player, each step guarded
        // so one failure does not stop the others. Because currentPlayer is static, this releases
        // whatever player the field holds at that moment.
        if (localServer != null) {
            try {
                localServer.stop();
            } catch (Exception e) {
                Log.e("UVX_CAST", "Error stopping local server", e);
            }
            localServer = null;
        }

        // Release CastPlayer
        if (castPlayer != null) {
            try {
                castPlayer.removeListener(castSessionListener);
                castPlayer.release();
            } catch (Exception e) {
                Log.e("UVX_CAST", "Error releasing CastPlayer", e);
            }
            castPlayer = null;
        }

        // Release local ExoPlayer
        if (currentPlayer != null) {
            try {
                currentPlayer.release();
            } catch (Exception e) {
                Log.e("UVX_PLAYER", "Error releasing ExoPlayer", e);
            }
            currentPlayer = null;
        }

        super.onDestroy();
    }

    /**
     * Builds a fresh local player from a new renderers factory and the shared track selector,
     * after releasing any cast wrapper and previous player. Loading media and wrapping for Cast
     * are left to the caller; every call in this class is followed by startPlayback.
     */
    public final void initLocalPlayer() {
        mediaSourceFactory = new DefaultRenderersFactory(this);

        mediaSourceFactory.extensionRendererMode = 2;
        mediaSourceFactory.enableDecoderFallback = true;

        if (castPlayer != null) {
            try {
                castPlayer.removeListener(castSessionListener);
                castPlayer.release();
            } catch (Exception e) {
                Log.e("UVX_CAST", "Error releasing CastPlayer", e);
            }
            castPlayer = null;
        }

        if (currentPlayer != null) {
            try {
                currentPlayer.release();
            } catch (Exception e) {
                Log.e("UVX_PLAYER", "Error releasing ExoPlayer", e);
            }
            currentPlayer = null;
        }

        PlayerBuilder builder = new PlayerBuilder(this);
        builder.setTrackSelector(trackSelector);
        builder.setRenderersFactory(mediaSourceFactory);
        currentPlayer = builder.build();
        currentPlayer.addListener(new PlayerListener(this, 0));
        currentPlayer.addListener(new PlayerDebugListener());
        currentPlayer.addListener(new PlayerListener(this, 1));
        // The keep-screen-on flag is set here, while startPlayback attaches the player to the view
        // afterwards.
        playerView.setKeepScreenOn(true);

        Log.d("UVX_PLAYER", "Local ExoPlayer initialized");
        currentPlayer.addListener(new ControllerListener(this, 1));

        currentPlayer.addListener(new PlayerRenderListener(this));
    }

    /**
     * Works on playlistPaths, not on the playlist the buttons use, and stops the current player
     * before advancing the static index; running past the end of playlistPaths shows a toast and
     * finishes the activity.
     */
    public static void playNext(VideoPlayerActivity activity) {
        ArrayList playlistPaths = activity.playlistPaths;

        try {
            // stop current video
            currentPlayer.stop();

            playlistIndex++;

            if (playlistIndex >= playlistPaths.size()) {
                Toast.makeText(activity, "No Next Video", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }

            String nextPath = (String) playlistPaths.get(playlistIndex);

            currentPlayer.addListener(new PlayerListener(activity, 2));

            currentPlayer.addListener(new PlaybackListener(activity, 4));

            throw null;

        } catch (Exception e) {

            Toast.makeText(activity, "Error playing next video", Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }
    }

    /**
     * Lists tracks whose MIME type starts with "text/" or "application/" as subtitle candidates,
     * keeping each format and its extractor index; a file with video, audio and one text track at
     * index 2 gives one entry with index 2. An unreadable path logs the IOException and returns an
     * empty list, and the finally block releases the extractor whether or not reading succeeded.
     */
    public static ArrayList findTextTracks(String filePath) {

        ArrayList subtitleTracks = new ArrayList();
        MediaExtractor extractor = new MediaExtractor();

        try {

            extractor.setDataSource(filePath);

            int trackCount = extractor.getTrackCount();

            for (int i = 0; i < trackCount; i++) {

                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);

                if (mime == null) continue;

                if (mime.startsWith("text/") || mime.startsWith("application/")) {
                    TextTrackInfo info = new TextTrackInfo();
                    info.format = format;
                    info.trackIndex = i;
                    subtitleTracks.add(info);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }

        return subtitleTracks;
    }


    /**
     * Path of the video now playing, chosen the same way as the save code: float mode reads vPath,
     * or an empty string when none is stored; favorite mode uses the "path" extra, which may be
     * null; playlist mode uses the entry at playlistIndex and returns null when that index is out
     * of range.
     */
    public final String currentVideoPath() {

        Intent intent = getIntent();

        if (intent.getBooleanExtra("floatBtn", false)) {
            return getSharedPreferences(prefsName, MODE_PRIVATE)
                    .getString("vPath", "");

        } else if (intent.getBooleanExtra("favorite", false)) {
            return intent.getStringExtra("path");

        } else {

            if (playlist != null && playlistIndex >= 0 && playlistIndex < playlist.size()) {
                return ((VideoItem) playlist.get(playlistIndex)).getPath();
            }
        }

        return null;
    }

    /**
     * Returns the cast wrapper once setupCastPlayer has run, otherwise the local player; returns
     * null when neither exists, as after onStop has released both.
     */
    public final Player activePlayer() {
        return castPlayer != null ? castPlayer : currentPlayer;
    }

    /**
     * True only when the wrapper exists and reports remote playback; a wrapper that is still
     * playing locally counts as not casting.
     */
    public final boolean isCasting() {
        return castPlayer != null && castPlayer.getDeviceInfo().playbackType == DeviceDetails.PLAYBACK_TYPE_REMOTE;
    }

    /**
     * Callers run this after setupCastPlayer, so the play-when-ready flag reaches the wrapper
     * rather than only the local player.
     */
    public final void attachPlayerListener() {

        currentPlayer.addListener(new ControllerListener(this, 0));
        activePlayer().setPlayWhenReady(true);

    }

}
