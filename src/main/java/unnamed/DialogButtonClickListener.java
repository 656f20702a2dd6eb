/*
 * One listener serves two buttons: target is the StreamActivity for kind 12 and the Dialog to
 * close for any other kind.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.norletro.uvxplayerpro.StreamActivity;

/**
 * Kind 12: the stream screen's Paste button puts the clipboard text into the URL field and shows
 * the "pasted" note. Kind 13: the Ok button of the video-information dialog closes it.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 12) {
            StreamActivity activity = (StreamActivity) target;
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            // The first clip item must carry text. An empty clipboard, or a clip holding only a
            // URI or an intent, ends in the "Nothing to paste" toast and leaves the field
            // unchanged.
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                activity.urlInput.setText(clip.getItemAt(0).getText());
                // The pasted note is shown here but is not hidden again by this listener.
                activity.pasteNotificationText.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(activity, "Nothing to paste", Toast.LENGTH_SHORT).show();
            }
        } else {
            ((Dialog) target).dismiss();
        }
    }
}
