/*
 * Plays a video in a full-screen activity, choosing the source from the launch intent: a "Stream"
 * extra with "streamUrl", a "Movie" extra with "video_url", or otherwise the intent's data URI.
 * onCreate sets up the immersive window, binds views, sets the title, probes the video size to
 * pick an orientation, builds the icon menu, then builds a player in the branch the extras select
 * and starts it. The lifecycle methods toggle play-when-ready on the shared player field, and
 * onDestroy releases it, so they rely on onCreate having assigned it. Back, lock and unlock clicks
 * go through onClick, while scaling clicks and touches on the video container go to helper
 * listeners that receive this activity.
 */
package com.norletro.uvxplayerpro;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActionBarHelper;
import unnamed.AppCompatBaseActivity;
import unnamed.ExoPlayer;
import unnamed.ResizeModeClickListener;
import unnamed.Util;
import unnamed.ControllerListener;
import unnamed.DataSourceFactory;
import androidx.appcompat.app.AlertDialog;
import unnamed.DrmConfiguration;
import unnamed.DefaultDrmSessionManager;
import unnamed.DefaultDrmSessionManagerProvider;
import unnamed.DrmSessionManager;
import unnamed.ExtractorsFactory;
import unnamed.PlaybackParameters;
import unnamed.GestureListener;
import unnamed.IconAdapter;
import unnamed.IconClickListener;
import unnamed.IconItem;
import unnamed.LoadErrorPolicy;
import unnamed.MediaItem;
import unnamed.DefaultRenderersFactory;
import unnamed.ProgressiveMediaExtractorFactory;
import unnamed.PlaybackListener;
import unnamed.PlayerBuilder;
import unnamed.ProgressiveMediaSource;
import unnamed.TrackSelectionBuilder;
import unnamed.TrackSelectionParameters;
import unnamed.TrackSelector;
import unnamed.WindowCompat;
import unnamed.Player;

public class UrlPlayerActivity extends AppCompatBaseActivity implements View.OnClickListener {
    /**
     * These views are bound with findViewById in onCreate after setContentView, so they stay null
     * until then.
     */
    public ImageView backButton,lockButton,unlockButton, scalingButton;
    public RelativeLayout rootLayout,indicatorView;
    public ImageView indicatorImageView;
    public TextView indicatorTextView;
    public RecyclerView recyclerView;
    public IconAdapter menuAdapter;

    public PlayerView playerView;
    /**
     * Filled in onCreate in the order More, Night, Mute, Rotate, and handed to menuAdapter, so
     * adapter positions follow that order.
     */
    public final ArrayList icons = new ArrayList<>();

    public TextView bufferingText;
    public ProgressBar progressBuffer;
    public boolean nightMode = false;
    public boolean muted = false;
    public boolean menuExpanded = false;
    public boolean isRotated = false;

    public boolean isBuffering = false;

    public RelativeLayout videoContainer;
    public TrackSelector trackSelector;


    public DefaultRenderersFactory renderersFactory;

    public AlertDialog.Builder audioTrackDialog;

    /**
     * Passed as the mode to the GestureListener attached to videoContainer at the end of onCreate.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Assigned by whichever intent branch of onCreate runs; onPause, onResume, onRestart,
     * onDestroy and onBackPressed dereference it without a null check.
     */
    public ExoPlayer player;

    public PlaybackParameters gestureController;
    public View nightModeView;
    public TextView titleView;
    public VideoView videoView;



    /**
     * Window flags and the title feature come first, then the layout, views, title, orientation
     * probes, menu, and finally one player per selected branch. The touch listener on
     * videoContainer is attached last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        // setSystemUiVisibility replaces the whole flag set, so the later call in this method
        // drops LAYOUT_STABLE and FULLSCREEN from the view flags. The window keeps FLAG_FULLSCREEN
        // from setFlags.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);

        setContentView(R.layout.activity_url_player);
        // Hide the action bar
        ActionBarHelper actionBar = getSupportActionBar();
        // hiddenByApp is set before updateVisibility(false), so a second pass through this code
        // would skip the update.
        if (!actionBar.hiddenByApp) {
            actionBar.hiddenByApp = true;
            actionBar.updateVisibility(false);
        }
        uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);

        playerView=findViewById(R.id.url_playerView);
        ImageView playPauseButton= findViewById(R.id.exo_play_pause);
        nightModeView=findViewById(R.id.night_mode);
        bufferingText=findViewById(R.id.bufferingText);
        progressBuffer=findViewById(R.id.progressBuffer);
        backButton=findViewById(R.id.video_back);
        lockButton=findViewById(R.id.lock);
        unlockButton=findViewById(R.id.unlock);
        scalingButton=findViewById(R.id.exo_scaling);
        rootLayout=findViewById(R.id.root_layout);
        titleView=findViewById(R.id.video_title);
        TextView playPauseText=findViewById(R.id.play_pause_text);
        ImageView playPauseImg=findViewById(R.id.play_pause_img);




        videoView=findViewById(R.id.video_view);
        videoContainer=findViewById(R.id.video_view_id);

        indicatorView = findViewById(R.id.indicatorView);
        indicatorImageView = findViewById(R.id.indicatorImageView);
        indicatorTextView = findViewById(R.id.indicatorTextView);


        // The two boolean extras default to false, so a plain view intent takes the data-URI path
        // below.
        Intent intent = getIntent();
        boolean isMovie = intent.getBooleanExtra("Movie", false);

        if (isMovie) {
            String movieTitle = intent.getStringExtra("title");
            String vidUrl = intent.getStringExtra("video_url");
            titleView.setText(movieTitle);
        }

        // For streams the title shows the raw URL, and the streamUrl field is filled here before
        // the player branch runs.
        boolean isStream = intent.getBooleanExtra("Stream", false);
        if (isStream) {
            streamUrl = intent.getStringExtra("streamUrl");
            titleView.setText(streamUrl);
        }


        Uri data = intent.getData();
        // This branch needs a data URI with a path, because getPath is dereferenced directly. The
        // title is the last segment: "/videos/clip.mp4" gives lastIndexOf 7 and "clip.mp4". A path
        // with no slash gives -1 and the whole path.
        if (!isStream && !isMovie) {
            String path = data.getPath();
            int lastIndex = path.lastIndexOf("/");
            String fileName = path.substring(lastIndex + 1);
            titleView.setText(fileName); }



        // The stream and movie probes may read over the network, so they run off the main thread
        // and post the orientation back to it. The movie probe runs after the stream one, so when
        // both succeed its request wins.
        new Thread(() -> {
            // Each probe's flag defaults to true, so a launch with neither extra still runs both
            // probes; each reads a null URL, and the failure is caught and logged. Because
            // runOnUiThread posts from this thread, a successful result is applied after onCreate
            // returns and overrides the main-thread probe below.
            probeUrlOrientation("Stream", "streamUrl");
            probeUrlOrientation("Movie", "video_url");
        }).start();

        // This probe runs here, on the main thread, and reads the first frame's size rather than
        // metadata. For stream or movie launches the intent data may be null; setDataSource then
        // throws, and the exception is only logged.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            Uri contentUri = getIntent().getData();
            retriever.setDataSource(UrlPlayerActivity.this, contentUri); // Set source to your content URI
            // getFrameAtTime can return null, and the NullPointerException that follows lands in
            // the catch below. For a 1920x1080 frame, 1920 > 1080 gives landscape. A square
            // 1080x1080 frame is not strictly wider, so it gives portrait.
            Bitmap videoFirstFrame = retriever.getFrameAtTime();
            int videoWidth = videoFirstFrame.getWidth();
            int videoHeight = videoFirstFrame.getHeight();

            if (videoWidth > videoHeight) {
                // Set orientation to landscape
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                // Set orientation to portrait
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        } catch (Exception e) {
            Log.e("MediaMetaDataRetriever", "screenOrientation");
        } finally {
            try {
                // The finally block releases the retriever whether or not the probe succeeded.
                // release is declared to throw IOException, so it needs its own catch.
                retriever.release();
            } catch (IOException e) {
                Log.e("MediaMetaDataRetriever", "release");
            }
        }


        // Back, lock and unlock share onClick, which tells them apart by view id.
        // scalingClickHandler is a field initializer, so it already exists when it is attached
        // here.
        backButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        unlockButton.setOnClickListener(this);
        scalingButton.setOnClickListener(scalingClickHandler);

        // These three objects are created once and reused by whichever branch runs. The branch
        // sets extensionRendererMode on the factory and replaces the selector's parameters before
        // building the player.
        renderersFactory = new DefaultRenderersFactory(this);
        audioTrackDialog = new AlertDialog.Builder(this);
        trackSelector= new TrackSelector(UrlPlayerActivity.this);


        recyclerView = findViewById(R.id.recyclerview_icons);

        icons.add(new IconItem(R.drawable.ic_right, "More"));
        icons.add(new IconItem(R.drawable.ic_night_mode, "Night"));
        icons.add(new IconItem(R.drawable.ic_volume_off, "Mute"));
        icons.add(new IconItem(R.drawable.ic_rotate, "Rotate"));

        menuAdapter = new IconAdapter(icons, this);
        // reverseLayout is true, so item 0, "More", sits at the end of the horizontal row and the
        // rest follow toward the start.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(menuAdapter);

        menuAdapter.notifyDataSetChanged();

        // The listener is attached after the adapter has been told to show its items.
        menuAdapter.clickListener = new IconClickListener(1, this);

        // Builds the pipeline from the user-agent data source, extractors, load-error policy,
        // media item and DRM manager into one ProgressiveMediaSource. That source is then given to
        // a player built with the shared track selector and renderers factory.
        if (isStream) {
            // This local shadows the streamUrl field, which keeps the URL set above.
            String streamUrl = getIntent().getStringExtra("streamUrl");
            String userAgent = Util.getUserAgent(this); // Get user agent
            DataSourceFactory dataSourceFactory = new DataSourceFactory(this, userAgent);

            ExtractorsFactory extractorsFactory = new ExtractorsFactory();
            ProgressiveMediaExtractorFactory mediaSourceFactory = new ProgressiveMediaExtractorFactory(4, extractorsFactory);
            Object tag = new Object();
            LoadErrorPolicy loadErrorPolicy = new LoadErrorPolicy(4);

            MediaItem mediaItem= MediaItem.fromUri(Uri.parse(streamUrl));
            mediaItem.playbackProperties.getClass();
            DrmConfiguration drmConfiguration = mediaItem.playbackProperties.drmConfiguration;
            DrmSessionManager drmSessionManager;
            // A URI with no DRM configuration gets DRM_UNSUPPORTED. Otherwise a manager is created
            // from the configuration.
            if (drmConfiguration == null) {
                drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
            } else {
                synchronized (tag) {
                    if (!drmConfiguration.equals(null)) {
                        drmSessionManager = DefaultDrmSessionManagerProvider.createManager(drmConfiguration);
                    } else {
                        drmSessionManager = null;
                    }
                    drmSessionManager.getClass();
                }
            }

            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource(mediaItem,dataSourceFactory,mediaSourceFactory,
                    drmSessionManager,loadErrorPolicy,1048576,true,null);


            // Set on the shared factory before it is handed to playerBuilder and build is called.
            renderersFactory.extensionRendererMode = 2;
            // The builder starts from the selector's current parameters. It turns text tracks off,
            // prefers AC3 audio and English audio, and installs the result as a new parameters
            // object.
            TrackSelectionParameters trackSelectionParameters = trackSelector.parameters;
            trackSelectionParameters.getClass();
            TrackSelectionBuilder builder = new TrackSelectionBuilder(trackSelectionParameters);
            builder.setTextTracksEnabled(false);
            builder.preferAc3Audio = true;
            builder.setPreferredAudioLanguage("en");
            trackSelector.setParameters(new TrackSelectionParameters(builder));

            PlayerBuilder playerBuilder = new PlayerBuilder(this);
            playerBuilder.setTrackSelector(trackSelector);
            playerBuilder.setRenderersFactory(renderersFactory);

            player = playerBuilder.build();

            // The second argument differs per branch: 1 here, 0 in the movie branch and 3 in the
            // data-URI branch.
            PlaybackListener listener=new  PlaybackListener(this,1);
            player.addListener(listener);

            playerView.setPlayer(player);
            // Keeps the display awake while playerView is on screen.
            playerView.setKeepScreenOn(true);
            ExoPlayer exoPlayer = player;
            exoPlayer.verifyApplicationThread();
            exoPlayer.verifyApplicationThread();
            // The single source is installed before prepare. startPlayback runs last, adding the
            // controller listener and setting play-when-ready.
            List mediaItems = Collections.singletonList(mediaSource);
            exoPlayer.verifyApplicationThread();
            exoPlayer.verifyApplicationThread();
            exoPlayer.setMediaSourcesInternal(mediaItems, -1, Player.TIME_UNSET, true);
            exoPlayer.prepare();
            startPlayback();
        }

        // Matches the stream branch except that the URL comes from "video_url" and the listener
        // argument is 0. The local streamUrl shadows the field, which this branch leaves
        // unchanged. If both extras are true, both branches run and the player field ends up
        // holding this second player.
        if (isMovie) {
            String streamUrl = getIntent().getStringExtra("video_url");
            String userAgent = Util.getUserAgent(this); // Get user agent
            DataSourceFactory dataSourceFactory = new DataSourceFactory(this, userAgent);

            ExtractorsFactory extractorsFactory = new ExtractorsFactory();
            ProgressiveMediaExtractorFactory mediaSourceFactory = new ProgressiveMediaExtractorFactory(4, extractorsFactory);
            Object tag = new Object();
            LoadErrorPolicy loadErrorPolicy = new LoadErrorPolicy(4);

            MediaItem mediaItem= MediaItem.fromUri(Uri.parse(streamUrl));
            mediaItem.playbackProperties.getClass();
            DrmConfiguration drmConfiguration = mediaItem.playbackProperties.drmConfiguration;
            DrmSessionManager drmSessionManager;
            if (drmConfiguration == null) {
                drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
            } else {
                synchronized (tag) {
                    if (!drmConfiguration.equals(null)) {
                        drmSessionManager = DefaultDrmSessionManagerProvider.createManager(drmConfiguration);
                    } else {
                        drmSessionManager = null;
                    }
                    drmSessionManager.getClass();
                }
            }

            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource(mediaItem,dataSourceFactory,mediaSourceFactory,
                    drmSessionManager,loadErrorPolicy,1048576,true,null);


            renderersFactory.extensionRendererMode = 2;
            TrackSelectionParameters trackSelectionParameters = trackSelector.parameters;
            trackSelectionParameters.getClass();
            TrackSelectionBuilder builder = new TrackSelectionBuilder(trackSelectionParameters);
            builder.setTextTracksEnabled(false);
            builder.preferAc3Audio = true;
            builder.setPreferredAudioLanguage("en");
            trackSelector.setParameters(new TrackSelectionParameters(builder));

            PlayerBuilder  playerBuilder=new PlayerBuilder(this);
            playerBuilder.setTrackSelector(trackSelector);
            playerBuilder.setRenderersFactory(renderersFactory);

            player=playerBuilder.build();
            PlaybackListener listener=new  PlaybackListener(this,0);
            player.addListener(listener);

            playerView.setPlayer(player);
            playerView.setKeepScreenOn(true);
            ExoPlayer exoPlayer = player;
            exoPlayer.verifyApplicationThread();
            exoPlayer.verifyApplicationThread();
            List mediaItems = Collections.singletonList(mediaSource);
            exoPlayer.verifyApplicationThread();
            exoPlayer.verifyApplicationThread();
            exoPlayer.setMediaSourcesInternal(mediaItems, -1, Player.TIME_UNSET, true);
            exoPlayer.prepare();
            startPlayback();
        }


        // Runs only when neither extra is true. If the data URI is null, the field streamUrl stays
        // null.
        if (!isStream && !isMovie) {
            // Fetch the initial Uri from the intent
            Uri initialUri = getIntent().getData();
            if (initialUri != null) {
                // Convert the Uri to a String to get the URL
                streamUrl = initialUri.toString();
            }

            // Initialize DataSource.Factory with custom user-agent
            String userAgent = Util.getUserAgent(this); // Get user agent
            DataSourceFactory dataSourceFactory = new DataSourceFactory(this,userAgent);

            ExtractorsFactory extractorsFactory = new ExtractorsFactory();
            ProgressiveMediaExtractorFactory mediaSourceFactory = new ProgressiveMediaExtractorFactory(4, extractorsFactory);
            Object tag = new Object();
            LoadErrorPolicy loadErrorPolicy = new LoadErrorPolicy(4);

            // Stays null unless the media item carries a DRM configuration; only then is it filled
            // and used as the session manager.
            DefaultDrmSessionManager drmProvider=null;

            // Parses the field, which holds the data URI's string form, or null when the intent
            // had no data.
            MediaItem mediaItem= MediaItem.fromUri(Uri.parse(streamUrl));
            mediaItem.playbackProperties.getClass();
            DrmConfiguration drmConfiguration = mediaItem.playbackProperties.drmConfiguration;
            DrmSessionManager drmSessionManager;
            if (drmConfiguration == null) {
                drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
            } else {
                synchronized (tag) {
                    if (!drmConfiguration.equals(null)) {
                        drmProvider = DefaultDrmSessionManagerProvider.createManager(drmConfiguration);
                    }
                    drmProvider.getClass();
                    drmSessionManager = drmProvider;
                }
            }

            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource(mediaItem,dataSourceFactory,mediaSourceFactory,
                    drmSessionManager,loadErrorPolicy,1048576,true,null);


            renderersFactory.extensionRendererMode = 2;

            TrackSelectionParameters trackSelectionParameters = trackSelector.parameters;
            trackSelectionParameters.getClass();
            TrackSelectionBuilder builder = new TrackSelectionBuilder(trackSelectionParameters);
             builder.setTextTracksEnabled(false);
             builder.preferAc3Audio = true;
             builder.setPreferredAudioLanguage("en");
            trackSelector.setParameters(new TrackSelectionParameters(builder));

            PlayerBuilder  playerBuilder=new PlayerBuilder(this);
            playerBuilder.setTrackSelector(trackSelector);
            playerBuilder.setRenderersFactory(renderersFactory);

            player=playerBuilder.build();
            // Argument 3 marks the data-URI branch, against 1 for stream and 0 for movie.
            PlaybackListener listener=new  PlaybackListener(this,3);
            player.addListener(listener);

            playerView.setPlayer(player);
            playerView.setKeepScreenOn(true);
            ExoPlayer exoPlayer = player;
            exoPlayer.verifyApplicationThread();
            exoPlayer.verifyApplicationThread();
            List mediaItems = Collections.singletonList(mediaSource);
            exoPlayer.verifyApplicationThread();
            exoPlayer.verifyApplicationThread();
            exoPlayer.setMediaSourcesInternal(mediaItems, -1, Player.TIME_UNSET, true);
            exoPlayer.prepare();
            startPlayback();
        }
        // Attached after the player is built, on the container rather than on playerView, with
        // mode DEFAULT_MODE (0).
        videoContainer.setOnTouchListener(new GestureListener(this, this, DEFAULT_MODE));
    }

        /**
         * Initialised to null at construction, before onCreate runs. The stream branch sets it
         * from the extra and the data-URI branch from the intent data; the movie branch never
         * touches it.
         */
        public String streamUrl = null;



    /**
     * Pausing only clears play-when-ready. The player keeps its loaded source, so resuming
     * continues from the same position.
     */
    @Override
    public final void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
        player.getPlaybackState();

    }

    /**
     * A restart is followed by onStart and then onResume, so play-when-ready is set to true here
     * and again in onResume.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        player.setPlayWhenReady(true);
        player.getPlaybackState();

    }

    @Override
    public final void onResume() {
        super.onResume();
        player.setPlayWhenReady(true);
        player.getPlaybackState();

    }

    /**
     * Sets the orientation from the size that the metadata of the URL in urlExtra gives. The
     * default of flagExtra is true, so the probe also runs when the intent has no such extra. Any
     * failure, such as a null URL, an unreadable source or missing metadata, is caught and only
     * logged, and the orientation is left as it was.
     */
    private void probeUrlOrientation(String flagExtra, String urlExtra) {
        // Reads the flag extra with a default of true, so only an explicit false skips the probe.
        Intent intent = getIntent();
        boolean isProbed = intent.getBooleanExtra(flagExtra, true);
        if (isProbed) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                String streamUrl = intent.getStringExtra(urlExtra);

                retriever.setDataSource(streamUrl);

                // extractMetadata returns strings. A missing key gives null, and Integer.valueOf
                // then throws NumberFormatException, which the catch below handles. Values "1280"
                // and "720" give landscape.
                int videoWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int videoHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

                if (videoWidth > videoHeight) {
                    // Set orientation to landscape
                    runOnUiThread(() -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
                } else {
                    // Set orientation to portrait
                    runOnUiThread(() -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                }

            } catch (Exception e) {
                Log.e("MediaMetaDataRetriever", "screenOrientation");
            } finally {
                try {
                    retriever.release();
                } catch (IOException e) {
                    Log.e("MediaMetaDataRetriever", "release");
                }
            }

        }
    }

    /**
     * Releases the player after the superclass teardown. After the back button, which releases it
     * in onClick, this calls release a second time on the same player.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        player.release();
    }

    /**
     * Adds a new ControllerListener on each call; onCreate calls it once per branch that runs.
     * Play-when-ready is set only after the listener is attached.
     */
    public final void startPlayback() {
        ExoPlayer exoPlayer = player;
        ControllerListener controllerListener = new ControllerListener(this, 2);
        exoPlayer.addListener(controllerListener);
        player.setPlayWhenReady(true);
    }


    /**
     * The superclass call comes first and may finish the activity. The player is stopped only if
     * it is currently playing, and release is left to onDestroy.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if(player.isPlaying()){
            player.stop();
        }

    }

    /**
     * Branches on the clicked view's id. Ids other than back, lock and unlock fall through with no
     * effect.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back checks player for null before releasing, then finishes the activity, which leads to
        // onDestroy.
        if (id == R.id.video_back) {
            if(player!=null){
                player.release();

            }
            finish();
        } else if (id == R.id.lock) {
            // Tapping lock shows rootLayout and hides the lock button. Tapping unlock hides
            // rootLayout and shows the lock button again, with a short toast each way.
            rootLayout.setVisibility(View.VISIBLE);
            lockButton.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "Unlocked", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.unlock) {
            rootLayout.setVisibility(View.INVISIBLE);
            lockButton.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Locked", Toast.LENGTH_SHORT).show();
        }
    }


    public float brightness;
    public float touchStartX = -1;
    public float touchStartY = -1;
    public int touchMode = -1;

    /**
     * Field initializers run during construction, so these listeners exist before onCreate
     * attaches scalingClickHandler. Each receives this activity and a distinct int: 1, 2 and 0.
     */
    public final ResizeModeClickListener scalingClickHandler = new ResizeModeClickListener(this, 1);
    public final ResizeModeClickListener zoomClickHandler = new ResizeModeClickListener(this, 2);
    public final ResizeModeClickListener fitClickHandler = new ResizeModeClickListener(this, 0);

}
