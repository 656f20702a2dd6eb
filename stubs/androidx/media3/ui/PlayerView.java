// Stand-in for media3's PlayerView: shows a player. No video is rendered, so its shutter (black,
// unless the layout gives a background) stays up. It carries the player controller: the layout
// named by app:controller_layout_id is inflated into it when it is built, and the standard ids found
// there are bound as media3's controller binds them: exo_play_pause plays or pauses (preparing an
// idle player, restarting an ended one), exo_progress (a DefaultTimeBar) shows the position and
// seeks, exo_position and exo_duration show the position and, once the player knows it, the
// duration. Like media3's, the controller starts hidden, shows while the player is idle, ended or
// paused, hides 5 s after it shows while playing, and a tap on the view toggles it.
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

import java.util.Locale;

import unnamed.GestureController;
import unnamed.MediaItem;
import unnamed.PlayerEventListener;
import unnamed.ai1;

public class PlayerView extends FrameLayout {
    /** media3's PlayerView.ControllerVisibilityListener. */
    public interface ControllerVisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;

    final View controller;
    final View playPauseButton;
    final DefaultTimeBar timeBar;
    final TextView positionView;
    final TextView durationView;
    final ComponentListener componentListener = new ComponentListener();
    final Runnable hideAction = this::hideController;
    final Runnable updateProgressAction = this::updateProgress;
    ai1 player;
    int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
    ControllerVisibilityListener controllerVisibilityListener;
    boolean showingIndefinitely;
    boolean scrubbing;
    boolean isTouching;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int controllerLayoutId = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.controller_layout_id});
            try {
                controllerLayoutId = a.getResourceId(0, 0);
            } finally {
                a.recycle();
            }
        }
        if (getBackground() == null) {
            setBackgroundColor(Color.BLACK);
        }
        View controllerView = null;
        View playPause = null;
        DefaultTimeBar progress = null;
        TextView position = null;
        TextView duration = null;
        if (controllerLayoutId != 0) {
            controllerView = LayoutInflater.from(context).inflate(controllerLayoutId, this, false);
            addView(controllerView);
            playPause = controllerView.findViewById(R.id.exo_play_pause);
            View bar = controllerView.findViewById(R.id.exo_progress);
            progress = bar instanceof DefaultTimeBar ? (DefaultTimeBar) bar : null;
            View positionText = controllerView.findViewById(R.id.exo_position);
            position = positionText instanceof TextView ? (TextView) positionText : null;
            View durationText = controllerView.findViewById(R.id.exo_duration);
            duration = durationText instanceof TextView ? (TextView) durationText : null;
            controllerView.setVisibility(GONE);
        }
        controller = controllerView;
        playPauseButton = playPause;
        timeBar = progress;
        positionView = position;
        durationView = duration;
        if (playPauseButton != null) {
            playPauseButton.setOnClickListener(v -> dispatchPlayPause());
        }
        if (timeBar != null) {
            timeBar.addListener(componentListener);
        }
        updatePlayPauseButton();
    }

    public void setPlayer(ai1 player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(componentListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(componentListener);
        }
        updateAll();
        maybeShowController(false);
    }

    public ai1 getPlayer() {
        return player;
    }

    /** How the video is fitted to the view (AspectRatioFrameLayout's RESIZE_MODE_*); kept, as no video is drawn. */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        controllerVisibilityListener = listener;
    }

    public boolean isControllerFullyVisible() {
        return controller != null && controller.getVisibility() == VISIBLE;
    }

    /** Shows the controller: for good while the player is idle, ended or paused, else for 5 s. */
    public void showController() {
        showController(shouldShowControllerIndefinitely());
    }

    public void hideController() {
        if (controller == null) {
            return;
        }
        removeCallbacks(hideAction);
        removeCallbacks(updateProgressAction);
        boolean wasVisible = isControllerFullyVisible();
        controller.setVisibility(GONE);
        showingIndefinitely = false;
        if (wasVisible && controllerVisibilityListener != null) {
            controllerVisibilityListener.onVisibilityChanged(GONE);
        }
    }

    void showController(boolean indefinitely) {
        if (controller == null) {
            return;
        }
        boolean wasVisible = isControllerFullyVisible();
        controller.setVisibility(VISIBLE);
        showingIndefinitely = indefinitely;
        removeCallbacks(hideAction);
        if (!indefinitely) {
            postDelayed(hideAction, DEFAULT_SHOW_TIMEOUT_MS);
        }
        updateAll();
        if (!wasVisible && controllerVisibilityListener != null) {
            controllerVisibilityListener.onVisibilityChanged(VISIBLE);
        }
    }

    boolean shouldShowControllerIndefinitely() {
        if (player == null) {
            return true;
        }
        int state = player.getPlaybackState();
        return state == ai1.STATE_IDLE || state == ai1.STATE_ENDED || !player.getPlayWhenReady();
    }

    void maybeShowController(boolean isForced) {
        if (controller == null) {
            return;
        }
        boolean wasShowingIndefinitely = isControllerFullyVisible() && showingIndefinitely;
        boolean shouldShowIndefinitely = shouldShowControllerIndefinitely();
        if (isForced || wasShowingIndefinitely || shouldShowIndefinitely) {
            showController(shouldShowIndefinitely);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller == null || player == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (isTouching) {
                    isTouching = false;
                    return performClick();
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (controller != null && player != null) {
            if (isControllerFullyVisible()) {
                hideController();
            } else {
                maybeShowController(true);
            }
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isControllerFullyVisible() && !showingIndefinitely) {
            removeCallbacks(hideAction);
            postDelayed(hideAction, DEFAULT_SHOW_TIMEOUT_MS);
        }
        updateAll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideAction);
        removeCallbacks(updateProgressAction);
    }

    void updateAll() {
        updatePlayPauseButton();
        updateProgress();
    }

    boolean shouldShowPlayButton() {
        if (player == null) {
            return true;
        }
        int state = player.getPlaybackState();
        return state == ai1.STATE_IDLE || state == ai1.STATE_ENDED || !player.getPlayWhenReady();
    }

    void updatePlayPauseButton() {
        if (playPauseButton == null) {
            return;
        }
        boolean showPlay = shouldShowPlayButton();
        if (playPauseButton instanceof ImageView) {
            ((ImageView) playPauseButton).setImageResource(
                    showPlay ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause);
        }
        playPauseButton.setContentDescription(showPlay ? "Play" : "Pause");
    }

    void dispatchPlayPause() {
        if (player == null) {
            return;
        }
        if (shouldShowPlayButton()) {
            int state = player.getPlaybackState();
            if (state == ai1.STATE_IDLE) {
                player.prepare();
            } else if (state == ai1.STATE_ENDED) {
                player.seekTo(player.getCurrentMediaItemIndex(), ai1.TIME_UNSET);
            }
            player.play();
        } else {
            player.pause();
        }
    }

    void updateProgress() {
        removeCallbacks(updateProgressAction);
        if (!isControllerFullyVisible() || !isAttachedToWindow()) {
            return;
        }
        long position = player != null ? player.getCurrentPosition() : 0;
        long duration = player != null ? player.getDuration() : ai1.TIME_UNSET;
        if (positionView != null && !scrubbing) {
            positionView.setText(getStringForTime(position));
        }
        if (durationView != null && duration != ai1.TIME_UNSET) {
            durationView.setText(getStringForTime(duration));
        }
        if (timeBar != null) {
            timeBar.setDuration(duration == ai1.TIME_UNSET ? 0 : duration);
            if (!scrubbing) {
                timeBar.setPosition(position);
            }
        }
        if (player != null && player.isPlaying()) {
            float speed = player.getPlaybackParameters().speed;
            long delayMs = 1000 - position % 1000;
            if (delayMs < 200) {
                delayMs += 1000;
            }
            postDelayed(updateProgressAction, speed > 0 ? (long) (delayMs / speed) : 1000);
        }
    }

    /** As media3's Util.getStringForTime: "mm:ss", or "h:mm:ss" from an hour on. */
    static String getStringForTime(long timeMs) {
        if (timeMs == ai1.TIME_UNSET) {
            timeMs = 0;
        }
        String prefix = timeMs < 0 ? "-" : "";
        timeMs = Math.abs(timeMs);
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0
                ? String.format(Locale.getDefault(), "%s%d:%02d:%02d", prefix, hours, minutes, seconds)
                : String.format(Locale.getDefault(), "%s%02d:%02d", prefix, minutes, seconds);
    }

    final class ComponentListener implements PlayerEventListener, DefaultTimeBar.OnScrubListener {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            updateAll();
            maybeShowController(false);
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            updateAll();
            maybeShowController(false);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            updateProgress();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            updateProgress();
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            updateProgress();
        }

        @Override
        public void onPlaybackParametersChanged(GestureController playbackParameters) {
            updateProgress();
        }

        @Override
        public void onScrubStart(DefaultTimeBar bar, long position) {
            scrubbing = true;
            removeCallbacks(hideAction);
            if (positionView != null) {
                positionView.setText(getStringForTime(position));
            }
        }

        @Override
        public void onScrubMove(DefaultTimeBar bar, long position) {
            if (positionView != null) {
                positionView.setText(getStringForTime(position));
            }
        }

        @Override
        public void onScrubStop(DefaultTimeBar bar, long position, boolean canceled) {
            scrubbing = false;
            if (!canceled && player != null) {
                player.seekTo(player.getCurrentMediaItemIndex(), position);
            }
            updateProgress();
            if (isControllerFullyVisible() && !showingIndefinitely) {
                postDelayed(hideAction, DEFAULT_SHOW_TIMEOUT_MS);
            }
        }
    }
}
