/*
 * Counts down a preview popup for 15 seconds, updating a text view every second and dismissing the
 * popup when time runs out.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The preview popup's 15-second countdown: shows the whole seconds left each second and closes the
 * popup at the end. Kinds 0 (VideoListAdapter) and 1 (AllVideosAdapter) behave alike.
 */
public final class PopupCountdownTimer extends CountDownTimer {
    public final TextView countdownText;
    public final PopupWindow popupWindow;

    public PopupCountdownTimer(TextView countdownText, PopupWindow popupWindow, int kind) {
        super(15000, 1000);
        this.countdownText = countdownText;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 14990 ms left shows 14.
        countdownText.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        // Dismissing also fires the popup's dismiss listener, such as MuteDismissListener when one
        // is set.
        popupWindow.dismiss();
    }
}
