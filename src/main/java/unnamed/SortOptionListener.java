/*
 * Stages the sort key for the chosen row on a shared preferences editor without saving it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * A choice in the "Sort By" dialog: stores its sort key in the screen's preferences editor, in the
 * dialog's order (name, size, date, length). The Ok button (SortDialogOkListener) saves it. Kinds 0
 * (VideoFilesActivity) and 1 (VideosActivity) behave alike.
 */
public final class SortOptionListener implements DialogInterface.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final int kind;

    public SortOptionListener(SharedPreferences.Editor editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the row position: 0 is name, 1 size, 2 date and anything else length. The key
        // is saved only when the Ok handler applies this editor; a dialog closed any other way
        // leaves it pending on the editor.
        switch (which) {
            case 0:
                editor.putString("sort", "sortName");
                return;
            case 1:
                editor.putString("sort", "sortSize");
                return;
            case 2:
                editor.putString("sort", "sortDate");
                return;
            default:
                // loadVideos sorts any other key by duration, longest first.
                editor.putString("sort", "sortLength");
                return;
        }
    }
}
