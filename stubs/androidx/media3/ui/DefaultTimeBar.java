// Stand-in for media3's DefaultTimeBar: the seek bar of the player controller. It draws the played
// part, the rest and a scrubber at the position, and lets the user drag the scrubber while the
// duration is known; listeners (the PlayerView) hear the scrub and seek when it stops.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultTimeBar extends View {
    /** media3's TimeBar.OnScrubListener. */
    public interface OnScrubListener {
        void onScrubStart(DefaultTimeBar timeBar, long position);

        void onScrubMove(DefaultTimeBar timeBar, long position);

        void onScrubStop(DefaultTimeBar timeBar, long position, boolean canceled);
    }

    public static final int DEFAULT_PLAYED_COLOR = 0xFFFFFFFF;
    public static final int DEFAULT_UNPLAYED_COLOR = 0x33FFFFFF;

    final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint unplayedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint scrubberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final CopyOnWriteArrayList<OnScrubListener> listeners = new CopyOnWriteArrayList<>();
    final float density;
    long duration;
    long position;
    boolean scrubbing;
    long scrubPosition;

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        playedPaint.setColor(DEFAULT_PLAYED_COLOR);
        unplayedPaint.setColor(DEFAULT_UNPLAYED_COLOR);
        scrubberPaint.setColor(DEFAULT_PLAYED_COLOR);
        // The bar is focusable, but unlike media3 it has no onKeyDown, so directional keys do not
        // move the position; there is also no buffered part and no ad markers.
        setFocusable(true);
    }

    public void setPlayedColor(int playedColor) {
        playedPaint.setColor(playedColor);
        invalidate();
    }

    public void setScrubberColor(int scrubberColor) {
        scrubberPaint.setColor(scrubberColor);
        invalidate();
    }

    public void addListener(OnScrubListener listener) {
        listeners.addIfAbsent(listener);
    }

    /** The duration in ms; 0 or less (unknown) disables scrubbing. */
    public void setDuration(long duration) {
        this.duration = duration;
        // Any duration of 0 or less cancels a scrub in progress, whereas media3 cancels only when
        // the duration becomes unknown (C.TIME_UNSET).
        if (scrubbing && duration <= 0) {
            stopScrubbing(true);
        }
        invalidate();
    }

    public void setPosition(long position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int touchTargetHeight = Math.round(26 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(touchTargetHeight, heightMeasureSpec));
    }

    float barLeft() {
        return getPaddingLeft() + 6 * density;
    }

    float barRight() {
        return getWidth() - getPaddingRight() - 6 * density;
    }

    float positionX(long time) {
        float left = barLeft();
        float right = barRight();
        if (duration <= 0 || right <= left) {
            return left;
        }
        float fraction = Math.max(0f, Math.min(1f, (float) time / duration));
        return left + fraction * (right - left);
    }

    long timeAt(float x) {
        float left = barLeft();
        float right = barRight();
        if (duration <= 0 || right <= left) {
            return 0;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - left) / (right - left)));
        return (long) (fraction * duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float barHalf = 2 * density;
        float left = barLeft();
        float right = barRight();
        float x = positionX(scrubbing ? scrubPosition : position);
        canvas.drawRect(left, centerY - barHalf, right, centerY + barHalf, unplayedPaint);
        canvas.drawRect(left, centerY - barHalf, x, centerY + barHalf, playedPaint);
        if (duration > 0 && isEnabled()) {
            canvas.drawCircle(x, centerY, (scrubbing ? 8 : 6) * density, scrubberPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || duration <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press anywhere on the view starts a scrub, while media3 starts one only inside
                // its seek bounds around the bar.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scrubbing = true;
                scrubPosition = timeAt(event.getX());
                setPressed(true);
                for (OnScrubListener listener : listeners) {
                    listener.onScrubStart(this, scrubPosition);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrubbing) {
                    scrubPosition = timeAt(event.getX());
                    for (OnScrubListener listener : listeners) {
                        listener.onScrubMove(this, scrubPosition);
                    }
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrubbing) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        scrubPosition = timeAt(event.getX());
                    }
                    stopScrubbing(event.getActionMasked() == MotionEvent.ACTION_CANCEL);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    void stopScrubbing(boolean canceled) {
        scrubbing = false;
        setPressed(false);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (!canceled) {
            position = scrubPosition;
        }
        for (OnScrubListener listener : listeners) {
            listener.onScrubStop(this, scrubPosition, canceled);
        }
        invalidate();
    }
}
