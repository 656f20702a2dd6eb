// Stand-in for media3's PlayerView: shows a player. No video is rendered, so the view stays black
// (unless the layout gives a background). It carries the player controller: the layout named by
// app:controller_layout_id is inflated into it, and these ids in it are wired: exo_play_pause plays
// or pauses (preparing an idle player, starting an ended one from the beginning), exo_progress (a
// DefaultTimeBar) shows the position and seeks, exo_position and exo_duration show the times as
// mm:ss (h:mm:ss from an hour on). The controller shows when a player is set and when the view is
// tapped (a tap on a showing controller hides it); 5 s after it shows it hides if the player is
// playing, else it stays until playback starts and hides 5 s after that.
package androidx.media3.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norletro.uvxplayerpro.R;

import unnamed.MediaItem;
import unnamed.PlayerEventListener;
import unnamed.Player;

public class PlayerView extends FrameLayout {
    static final long HIDE_DELAY_MS = 5000;
    static final long TICK_MS = 500;

    View controller;
    View playPause;
    DefaultTimeBar timeBar;
    TextView positionText;
    TextView durationText;
    Player player;
    int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
    boolean scrubbing;
    final Listener listener = new Listener();
    final Runnable hideIfPlaying = () -> {
        if (player != null && player.isPlaying()) {
            hideController();
        }
    };
    final Runnable tick = this::refresh;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.BLACK);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.controller_layout_id});
        int layoutId = a.getResourceId(0, 0);
        a.recycle();
        // With no controller_layout_id this stub has no controller at all, unlike media3, which
        // inflates its own default controller layout unless use_controller is turned off.
        if (layoutId == 0) {
            return;
        }
        controller = LayoutInflater.from(context).inflate(layoutId, this, false);
        controller.setVisibility(GONE);
        addView(controller);
        playPause = controller.findViewById(R.id.exo_play_pause);
        if (playPause != null) {
            playPause.setOnClickListener(v -> togglePlay());
        }
        View bar = controller.findViewById(R.id.exo_progress);
        if (bar instanceof DefaultTimeBar) {
            timeBar = (DefaultTimeBar) bar;
            timeBar.addListener(listener);
        }
        View text = controller.findViewById(R.id.exo_position);
        positionText = text instanceof TextView ? (TextView) text : null;
        text = controller.findViewById(R.id.exo_duration);
        durationText = text instanceof TextView ? (TextView) text : null;
    }

    public void setPlayer(Player player) {
        // This stub checks neither the calling thread nor the player's application looper, unlike
        // media3, which throws unless setPlayer runs on the main thread with a player whose
        // application looper is the main one.
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(listener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(listener);
        }
        showController();
    }

    public Player getPlayer() {
        return player;
    }

    /** How the video would fit the view (AspectRatioFrameLayout's RESIZE_MODE_*); only kept, as none is drawn. */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public boolean isControllerFullyVisible() {
        return controller != null && controller.getVisibility() == VISIBLE;
    }

    public void showController() {
        if (controller == null) {
            return;
        }
        controller.setVisibility(VISIBLE);
        refresh();
        removeCallbacks(hideIfPlaying);
        postDelayed(hideIfPlaying, HIDE_DELAY_MS);
    }

    public void hideController() {
        if (controller == null) {
            return;
        }
        controller.setVisibility(GONE);
        removeCallbacks(hideIfPlaying);
        removeCallbacks(tick);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller == null) {
            return false;
        }
        // Touches are taken even while no player is set, unlike media3, which returns false for
        // them until a player is set.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (isControllerFullyVisible()) {
            hideController();
        } else {
            showController();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideIfPlaying);
        removeCallbacks(tick);
    }

    /** True while the player is meant to play: play/pause then shows "pause". */
    boolean wantsToPlay() {
        if (player == null || !player.getPlayWhenReady()) {
            return false;
        }
        int state = player.getPlaybackState();
        return state != Player.STATE_IDLE && state != Player.STATE_ENDED;
    }

    void togglePlay() {
        if (player == null) {
            return;
        }
        if (wantsToPlay()) {
            player.pause();
            return;
        }
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        } else if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(0);
        }
        player.play();
    }

    /** Brings the showing controller up to date; while the player plays, again every TICK_MS. */
    void refresh() {
        removeCallbacks(tick);
        if (!isControllerFullyVisible()) {
            return;
        }
        boolean pauseShown = wantsToPlay();
        if (playPause instanceof ImageView) {
            ((ImageView) playPause).setImageResource(
                    pauseShown ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
        if (playPause != null) {
            playPause.setContentDescription(pauseShown ? "Pause" : "Play");
        }
        long position = player != null ? player.getCurrentPosition() : 0;
        long duration = player != null ? player.getDuration() : Player.TIME_UNSET;
        if (duration == Player.TIME_UNSET) {
            duration = 0;
        }
        if (positionText != null && !scrubbing) {
            positionText.setText(timeText(position));
        }
        if (durationText != null && duration > 0) {
            durationText.setText(timeText(duration));
        }
        if (timeBar != null) {
            timeBar.setDuration(duration);
            if (!scrubbing) {
                timeBar.setPosition(position);
            }
        }
        if (player != null && player.isPlaying()) {
            postDelayed(tick, TICK_MS);
        }
    }

    /** Whole seconds as mm:ss, or h:mm:ss from an hour on. */
    static String timeText(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }

    final class Listener implements PlayerEventListener, DefaultTimeBar.OnScrubListener {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            refresh();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            refresh();
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            refresh();
            if (isPlaying && isControllerFullyVisible()) {
                removeCallbacks(hideIfPlaying);
                postDelayed(hideIfPlaying, HIDE_DELAY_MS);
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            refresh();
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            refresh();
        }

        @Override
        public void onScrubStart(DefaultTimeBar bar, long position) {
            scrubbing = true;
            removeCallbacks(hideIfPlaying);
            onScrubMove(bar, position);
        }

        @Override
        public void onScrubMove(DefaultTimeBar bar, long position) {
            if (positionText != null) {
                positionText.setText(timeText(position));
            }
        }

        @Override
        public void onScrubStop(DefaultTimeBar bar, long position, boolean canceled) {
            scrubbing = false;
            if (!canceled && player != null) {
                player.seekTo(position);
            }
            showController();
        }
    }
}
