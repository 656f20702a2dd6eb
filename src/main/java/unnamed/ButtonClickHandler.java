/*
 * Buttons of the file picker. The select button reads the ticked paths from the shared
 * SelectedFiles map and passes them as an array to the picker's callback before closing.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * The file picker's buttons. Kind 0 (select) hands the ticked files' paths to the picker's
 * selection callback and closes the picker; kind 1 (cancel) closes it.
 */
public final class ButtonClickHandler implements View.OnClickListener {
    public final FilePickerDialog dialog;
    public final int kind;

    public ButtonClickHandler(FilePickerDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            ArrayList<String> paths;
            // The keys are copied while SelectedFiles.LOCK is held, and the callback runs after
            // the lock is released. With nothing ticked the callback gets an empty array; with no
            // callback set, the picker simply closes.
            synchronized (SelectedFiles.LOCK) {
                paths = new ArrayList<>(SelectedFiles.items.keySet());
            }
            if (dialog.selectionCallback != null) {
                dialog.selectionCallback.onSelectedFilePaths(paths.toArray(new String[0]));
            }
            dialog.dismiss();
        } else {
            dialog.cancel();
        }
    }
}
