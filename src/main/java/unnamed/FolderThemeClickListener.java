/*
 * One listener class serves four buttons of the folder-style screen, chosen by kind. Kinds 1 and 2
 * change only the screen's folderTheme field and its two radio buttons, so a pick is kept only if
 * the apply branch (any kind above 2) runs afterwards. That branch writes whatever folderTheme
 * holds at that moment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.norletro.uvxplayerpro.FolderThemes;
import com.norletro.uvxplayerpro.MainActivity;
import com.norletro.uvxplayerpro.R;

/**
 * The folder-style screen: kind 0 explains the transparent style, 1 and 2 pick transparent or
 * colour, 3 saves the pick as FolderThemePrefs/folderTheme and restarts on Home, as the other
 * theme screens do.
 */
public final class FolderThemeClickListener implements View.OnClickListener {
    public final FolderThemes activity;
    public final int kind;

    public FolderThemeClickListener(FolderThemes activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FolderThemes screen = this.activity;
        switch (kind) {
            case 0:
                new AlertDialog.Builder(screen).setTitle("Transparent Folders")
                        .setMessage(screen.getString(R.string.folder_theme_info))
                        .setPositiveButton("Ok", null)
                        .show();
                break;
            case 1:
                screen.folderTheme = "transparent";
                // Both radios are set by hand so that exactly one stays checked.
                screen.transparentRadio.setChecked(true);
                screen.colorRadio.setChecked(false);
                break;
            case 2:
                screen.folderTheme = "color";
                screen.colorRadio.setChecked(true);
                screen.transparentRadio.setChecked(false);
                break;
            default:
                // apply() writes to disk asynchronously, but the in-memory preferences already
                // hold the new value, so rows created after the restart read it.
                screen.getSharedPreferences("FolderThemePrefs", Context.MODE_PRIVATE).edit().putString("folderTheme", screen.folderTheme).apply();
                Toast.makeText(screen, "Folder Theme Applied", Toast.LENGTH_SHORT).show();
                // Home is started with no transition and the task's activities are finished, so
                // the screens are built again and their folder rows are created under the saved
                // theme.
                screen.startActivity(new Intent(screen, MainActivity.class));
                screen.overridePendingTransition(0, 0);
                screen.finishAffinity();
                break;
        }
    }
}
