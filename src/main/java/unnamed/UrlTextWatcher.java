/*
 * Re-evaluates the stream screen's Play button after every edit of the URL field.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.norletro.uvxplayerpro.StreamActivity;

/** Kind 1: the stream screen's URL field; each change checks the network again for Play. */
public final class UrlTextWatcher implements TextWatcher {
    public final StreamActivity activity;
    public final int kind;

    public UrlTextWatcher(StreamActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each keystroke, paste or deletion; the other two callbacks do nothing.
        activity.updatePlayButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
