/*
 * Commits the pending sort choice and reloads the host screen's list. The editor is shared with
 * SortOptionListener, which only stages the key, so nothing is saved until this Ok handler runs.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.norletro.uvxplayerpro.VideoFilesActivity;
import com.norletro.uvxplayerpro.VideosActivity;

/**
 * "Ok" of the "Sort By" dialog: saves the chosen sort key and loads the list again in that order.
 * Kind 0 is VideoFilesActivity, any other kind VideosActivity.
 */
public final class SortDialogOkListener implements DialogInterface.OnClickListener {
    public final Activity host;
    public final SharedPreferences.Editor editor;
    public final int kind;

    public SortDialogOkListener(Activity host, SharedPreferences.Editor editor, int kind) {
        this.host = host;
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply updates the in-memory preferences at once, so loadVideos already reads the new key
        // while the disk write finishes in the background.
        editor.apply();
        switch (kind) {
            case 0:
                ((VideoFilesActivity) host).loadVideos();
                return;
            default:
                ((VideosActivity) host).loadVideos();
                return;
        }
    }
}
