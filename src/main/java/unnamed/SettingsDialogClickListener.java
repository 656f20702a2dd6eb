/*
 * Handles a choice in one of the settings screen's dialogs, with mode chosen when the listener is
 * created. Mode 0 toggles the online movies preference and moves to the matching screen. Mode 1
 * switches the night mode and stores the pick. Any other mode applies a language from a resource
 * list and restarts the app. Each path reaches dialog.dismiss for any item index, including ones
 * it does not handle.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.norletro.uvxplayerpro.MainActivity;
import com.norletro.uvxplayerpro.MovieListActivity;
import com.norletro.uvxplayerpro.R;
import com.norletro.uvxplayerpro.SettingsActivity;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;
    /**
     * 0 selects the movies dialog, 1 the theme dialog, and every other value the language dialog.
     */
    public final int mode;

    public SettingsDialogClickListener(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor;
        switch(this.mode) {
            case 0: {
                SettingsActivity settings = this.activity;
                // This path writes to the private "MyPrefs" file, while mode 1 edits
                // settings.prefs instead.
                editor = settings.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
                if(which == 0) {
                    editor.putBoolean("movies_enabled", true);
                    Toast.makeText(settings, "Online Movies Enabled", Toast.LENGTH_SHORT).show();
                    settings.startActivity(new Intent(settings, MovieListActivity.class));
                    // The player is created from a raw sound resource and stored on the activity's
                    // mediaPlayer field before it starts.
                    settings.mediaPlayer = MediaPlayer.create(settings, R.raw.moviesenabled);
                    settings.mediaPlayer.start();
                    // finishAffinity does not stop this method, so the dismiss and editor.apply
                    // below still run after it.
                    settings.finishAffinity();
                }
                else if(which == 1) {
                    editor.putBoolean("movies_enabled", false);
                    Toast.makeText(settings, "Online Movies Disabled", Toast.LENGTH_SHORT).show();
                    settings.startActivity(new Intent(settings, MainActivity.class));
                    settings.finishAffinity();
                }
                // For an index other than 0 or 1 nothing was put, so apply commits an empty edit.
                dialog.dismiss();
                editor.apply();
                break;
            }
            case 1: {
                SettingsActivity settings = this.activity;
                editor = settings.prefs.edit();
                // The stored selectMode equals the item index, while the night mode passed on is
                // -1, 1 or 2. Only item 0 differs: it stores 0 but passes -1.
                if(which == 0) {
                    ThemeModeHelper.setDefaultNightMode(-1);
                    editor.putInt("selectMode", 0);
                    Toast.makeText(settings, "Switched to Default", Toast.LENGTH_SHORT).show();
                }
                else if(which == 1) {
                    ThemeModeHelper.setDefaultNightMode(1);
                    editor.putInt("selectMode", 1);
                    Toast.makeText(settings, "Switched to Light", Toast.LENGTH_SHORT).show();
                }
                else if(which == 2) {
                    ThemeModeHelper.setDefaultNightMode(2);
                    editor.putInt("selectMode", 2);
                    Toast.makeText(settings, "Switched to Dark", Toast.LENGTH_SHORT).show();
                }
                // Dismiss and apply run for every index; an unlisted index changes neither the
                // night mode nor the stored value.
                dialog.dismiss();
                editor.apply();
                break;
            }
            default: {
                SettingsActivity settings = this.activity;
                // Item indices index this resource array directly, so it needs at least which + 1
                // entries, or ArrayIndexOutOfBoundsException is thrown.
                String[] languageCodes = settings.getResources().getStringArray(R.array.language_codes);
                // All thirteen branches, for indices 0 to 12, do the same three steps in order:
                // apply the code, finish the task's activities, then restart. For example, which 3
                // applies languageCodes[3].
                if(which == 0) {
                    settings.applyLanguage(languageCodes[which]);
                    settings.finishAffinity();
                    settings.restartApp();
                }
                else if(which == 1) {
                    settings.applyLanguage(languageCodes[which]);
                    settings.finishAffinity();
                    settings.restartApp();
                }
                else if(which == 2) {
                    settings.applyLanguage(languageCodes[which]);
                    settings.finishAffinity();
                    settings.restartApp();
                }
                else if(which == 3) {
                    settings.applyLanguage(languageCodes[which]);
                    settings.finishAffinity();
                    settings.restartApp();
                }
                else if(which == 4) {
                    settings.applyLanguage(languageCodes[which]);
                    settings.finishAffinity();
                    settings.restartApp();
                }
                else if(which == 5) {
                    settings.applyLanguage(languageCodes[which]);
                    settings.finishAffinity();
                    settings.restartApp();
                }
                else if(which == 6) {
                    settings.applyLanguage(languageCodes[which]);
                    settings.finishAffinity();
                    settings.restartApp();
                }
                else if(which == 7) {
                    settings.applyLanguage(languageCodes[which]);
                    settings.finishAffinity();
                    settings.restartApp();
                }
                else if(which == 8) {
                    settings.applyLanguage(languageCodes[which]);
                    settings.finishAffinity();
                    settings.restartApp();
                }
                else if(which == 9) {
                    settings.applyLanguage(languageCodes[which]);
                    settings.finishAffinity();
                    settings.restartApp();
                }
                else if(which == 10) {
                    settings.applyLanguage(languageCodes[which]);
                    settings.finishAffinity();
                    settings.restartApp();
                }
                else if(which == 11) {
                    settings.applyLanguage(languageCodes[which]);
                    settings.finishAffinity();
                    settings.restartApp();
                }
                else if(which == 12) {
                    settings.applyLanguage(languageCodes[which]);
                    settings.finishAffinity();
                    settings.restartApp();
                }
                // Any index outside 0 to 12 only dismisses the dialog, with no language change.
                dialog.dismiss();
            }
        }
    }
}
