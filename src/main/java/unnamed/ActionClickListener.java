/*
 * One listener class serves several buttons of StreamActivity, told apart by the kind given at
 * construction. It reads the activity's views at click time, so it always uses the text currently
 * shown.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norletro.uvxplayerpro.StreamActivity;
import com.norletro.uvxplayerpro.UrlPlayerActivity;

/**
 * The stream screen's buttons: kinds 0 and 1 copy the first or second sample URL to the
 * clipboard; kind 3 plays the URL in the field in UrlPlayerActivity, with the 2 s loading spinner.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final StreamActivity activity;
    public final int kind;

    public ActionClickListener(StreamActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        StreamActivity stream = this.activity;
        if (kind == 3) {
            // Read before the player starts, so the URL is the field's text at the moment of the
            // tap; an empty field is passed on as it is.
            String url = stream.urlInput.getText().toString();
            new DataLoadTask(2, stream).execute();
            Intent intent = new Intent(stream, UrlPlayerActivity.class);
            intent.putExtra("Stream", true);
            intent.putExtra("streamUrl", url);
            stream.startActivity(intent);
        } else {
            // Any kind other than 0 and 3 copies the second sample.
            CharSequence sample = (kind == 0 ? stream.urlText : stream.urlText2).getText();
            ClipboardManager clipboard = (ClipboardManager) stream.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("URL", sample));
            Toast.makeText(stream, "URL copied", Toast.LENGTH_SHORT).show();
        }
    }
}
