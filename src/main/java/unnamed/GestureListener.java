/*
 * One instance is both the OnTouchListener of the player's gesture layer and the callback of its
 * own GestureDetector. onTouch filters each gesture at ACTION_DOWN, passes the events to the pinch
 * detector (kind 1) and to the tap detector, and runs a small state machine in mode for swipes.
 * The first move past the touch slop fixes the mode for the rest of the gesture. Brightness and
 * volume change live, while a seek is only previewed and is applied on release. A shared
 * main-thread handler hides the indicators after a delay, and each new swipe or double tap cancels
 * the pending hide first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.norletro.uvxplayerpro.R;
import com.norletro.uvxplayerpro.UrlPlayerActivity;
import com.norletro.uvxplayerpro.VideoPlayerActivity;

/**
 * Touch gestures on a player's video_view_id layer: a tap shows or hides the controls, a double
 * tap plays or pauses, a vertical swipe on the left half sets the brightness and on the right half
 * the volume, a horizontal swipe seeks. Kind 1 is VideoPlayerActivity (brightness and volume bars,
 * pinch zoom through its ScaleGestureDetector), kind 0 UrlPlayerActivity (one indicator for all).
 * Touches on the visible control bars and all touches while the controls are locked are left to
 * the views below.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    static final int NONE = 0, BRIGHTNESS = 1, VOLUME = 2, SEEK = 3;
    /** A swipe across the whole width seeks this far. */
    static final long SEEK_RANGE_MS = 120000;

    public final Activity activity;
    public final int kind;
    final GestureDetector detector;
    final AudioManager audioManager;
    final int touchSlop;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable hideIndicators = this::hideIndicators;
    /**
     * Where the gesture went down, in the view's coordinates. Swipe distances are measured from
     * here, and startX picks the left or right half.
     */
    float startX, startY;
    int mode = NONE;
    float startBrightness;
    int startVolume;
    /**
     * startPosition is the player position when the seek began, and seekPosition is the previewed
     * target. seekPosition reaches the player only on release.
     */
    long startPosition, seekPosition;

    public GestureListener(Context context, Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.detector = new GestureDetector(context, this);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    Player player() {
        return kind == 1 ? ((VideoPlayerActivity) activity).activePlayer() : ((UrlPlayerActivity) activity).player;
    }

    PlayerView playerView() {
        return kind == 1 ? ((VideoPlayerActivity) activity).playerView : ((UrlPlayerActivity) activity).playerView;
    }

    ViewGroup controls() {
        return kind == 1 ? ((VideoPlayerActivity) activity).rootLayout : ((UrlPlayerActivity) activity).rootLayout;
    }

    /** Whether the touch lands on a control bar that is showing (top bar, icon row, bottom bar). */
    boolean onControls(MotionEvent event) {
        ViewGroup controls = controls();
        int[] at = new int[2];
        for (int i = 0; i < controls.getChildCount(); i++) {
            View bar = controls.getChildAt(i);
            if (bar.isShown()) {
                bar.getLocationOnScreen(at);
                // Raw coordinates are screen-based, matching getLocationOnScreen. The bounds are
                // half-open, and only the direct, shown children of rootLayout are tested.
                if (event.getRawX() >= at[0] && event.getRawX() < at[0] + bar.getWidth()
                        && event.getRawY() >= at[1] && event.getRawY() < at[1] + bar.getHeight()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Deciding at ACTION_DOWN is enough: a touch listener that returns false for the down
        // event gets no further events of that gesture, so the gesture falls through to the views
        // below.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (controls().getVisibility() != View.VISIBLE || onControls(event) || player() == null)) {
            return false;
        }
        // The pinch detector sees every event, including the second-finger events that the swipe
        // code ignores.
        if (kind == 1) {
            ((VideoPlayerActivity) activity).scaleDetector.onTouchEvent(event);
        }
        detector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger is a pinch, not a swipe.
                mode = NONE;
                hideIndicators();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    swipe(v, event.getX() - startX, event.getY() - startY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The seek happens once, on release. A cancelled gesture also seeks to the
                // previewed position.
                if (mode == SEEK && player() != null) {
                    player().seekTo(seekPosition);
                }
                // Indicators stay up for one second after a swipe. A plain tap leaves mode at NONE
                // and posts nothing.
                if (mode != NONE) {
                    handler.postDelayed(hideIndicators, 1000);
                }
                mode = NONE;
                break;
            default:
                break;
        }
        return true;
    }

    void swipe(View v, float dx, float dy) {
        // The axis is decided once. Horizontal wins only when it beats both the slop and the
        // vertical distance: with a slop of 24 px, dx 30 and dy 10 seek, while dx 10 and dy 30
        // adjust brightness or volume. Below the slop on both axes, nothing happens yet.
        if (mode == NONE) {
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                mode = SEEK;
                startPosition = player().getCurrentPosition();
            } else if (Math.abs(dy) > touchSlop) {
                mode = startX < v.getWidth() / 2f ? BRIGHTNESS : VOLUME;
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                startBrightness = currentBrightness();
            } else {
                return;
            }
            // Without this, a hide still pending from the previous gesture would remove the
            // indicator mid-swipe.
            handler.removeCallbacks(hideIndicators);
        }
        if (mode == SEEK) {
            long duration = player().getDuration();
            // A full-width swipe moves SEEK_RANGE_MS. On a 1080 px wide view, dx 540 adds 60000
            // ms, so a seek starting at 10000 ms targets 70000 ms. The target never goes below 0,
            // and never past the duration when that is known. Math.max(1, width) avoids dividing
            // by zero.
            seekPosition = Math.max(0, startPosition + (long) (dx / Math.max(1, v.getWidth()) * SEEK_RANGE_MS));
            if (duration != Player.TIME_UNSET) {
                seekPosition = Math.min(seekPosition, duration);
            }
            // The change is in whole seconds, truncated toward zero: -1500 ms shows as -1s. Any
            // change of 0 or more gets a plus sign and the forward icon.
            long change = (seekPosition - startPosition) / 1000;
            showIndicator(change >= 0 ? R.drawable.ic_next : R.drawable.ic_prev,
                    (change >= 0 ? "+" : "") + change + "s  (" + TimeUtils.formatDuration(seekPosition) + ")");
        } else if (mode == BRIGHTNESS) {
            // Upward swipes (negative dy) brighten. On a 2000 px tall view, dy -500 adds 0.25, so
            // 0.5 becomes 0.75 and shows as 75%. The clamp to 0.01..1 keeps the value from going
            // negative, which the window treats as no override.
            float brightness = Math.max(0.01f, Math.min(1f, startBrightness - dy / Math.max(1, v.getHeight())));
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.screenBrightness = brightness;
            activity.getWindow().setAttributes(attributes);
            int percent = Math.round(brightness * 100);
            if (kind == 1) {
                ((VideoPlayerActivity) activity).screenBrightness = brightness;
                showBar(((VideoPlayerActivity) activity).brightnessBarContainer, ((VideoPlayerActivity) activity).brightnessTextContainer,
                        R.id.brt_progress, R.id.brt_text, percent);
            } else {
                ((UrlPlayerActivity) activity).brightness = brightness;
                showIndicator(R.drawable.ic_brightness, percent + "%");
            }
        } else {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Volume moves by the swipe's share of the height times the maximum. With max 15 on a
            // 2000 px view, dy -1000 adds round(7.5) = 8, so 5 becomes 13, shown as 13 * 100 / 15
            // = 86%. Flag 0 keeps the system volume panel hidden.
            int volume = Math.max(0, Math.min(max, startVolume + Math.round(-dy / Math.max(1, v.getHeight()) * max)));
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            int percent = max > 0 ? volume * 100 / max : 0;
            if (kind == 1) {
                showBar(((VideoPlayerActivity) activity).volumeBarContainer, ((VideoPlayerActivity) activity).volumeTextContainer,
                        R.id.vol_progress, R.id.vol_text, percent);
            } else {
                showIndicator(volume == 0 ? R.drawable.ic_volume_off : R.drawable.ic_volume, percent + "%");
            }
        }
    }

    /** The window's brightness override, else the system brightness (0 to 255) as a fraction. */
    float currentBrightness() {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        // A negative window value means the window has no override of its own. 128 is the fallback
        // when the system setting is missing.
        if (brightness >= 0) {
            return brightness;
        }
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
    }

    void showBar(View barContainer, View textContainer, int progressId, int textId, int percent) {
        barContainer.setVisibility(View.VISIBLE);
        textContainer.setVisibility(View.VISIBLE);
        ((ProgressBar) activity.findViewById(progressId)).setProgress(percent);
        ((TextView) activity.findViewById(textId)).setText(percent + "%");
    }

    void showIndicator(int icon, String text) {
        activity.findViewById(R.id.indicatorView).setVisibility(View.VISIBLE);
        ((ImageView) activity.findViewById(R.id.indicatorImageView)).setImageResource(icon);
        ((TextView) activity.findViewById(R.id.indicatorTextView)).setText(text);
    }

    void hideIndicators() {
        // One list covers both player layouts. Ids that are missing from the current activity's
        // layout come back null and are skipped.
        int[] ids = {R.id.indicatorView, R.id.double_tap_play_pause, R.id.brt_progress_container, R.id.brt_text_container,
                R.id.vol_progress_container, R.id.vol_text_container};
        for (int id : ids) {
            View view = activity.findViewById(id);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        PlayerView playerView = playerView();
        if (playerView.isControllerFullyVisible()) {
            playerView.hideController();
        } else {
            playerView.showController();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Player player = player();
        // The choice follows playWhenReady rather than whether frames are moving, so a buffering
        // player that is set to play gets paused.
        boolean play = !player.getPlayWhenReady();
        if (play) {
            player.play();
        } else {
            player.pause();
        }
        activity.findViewById(R.id.double_tap_play_pause).setVisibility(View.VISIBLE);
        ((ImageView) activity.findViewById(R.id.play_pause_img)).setImageResource(play ? R.drawable.ic_play : R.drawable.ic_pause);
        ((TextView) activity.findViewById(R.id.play_pause_text)).setText(play ? "Play" : "Pause");
        // Cancelling first restarts the 800 ms timer, so each of several quick double taps keeps
        // the overlay up for the full time.
        handler.removeCallbacks(hideIndicators);
        handler.postDelayed(hideIndicators, 800);
        return true;
    }
}
