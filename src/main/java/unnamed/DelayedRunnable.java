/*
 * Hides the stream screen's progress bar when run; the delay depends on whoever posts it, and kind
 * is stored but not read.
 */
package unnamed;

import android.view.View;

import com.norletro.uvxplayerpro.StreamActivity;

/** Kind 15: run 2 s after the stream screen opens, hides its start-up progress bar. */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final StreamActivity activity;

    public DelayedRunnable(int kind, StreamActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
    }
}
