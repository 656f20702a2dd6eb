/*
 * Handles a tap on a settings row, chosen by kind. Some rows open another screen, one opens the
 * store page, one opens a share chooser and one an FAQ message. Three rows open single-choice
 * dialogs whose picks go to SettingsDialogClickListener, created with its own kind numbers: 2 for
 * language, 1 for mode and 0 for movies. Each dialog's preselected entry comes from stored
 * preferences or from the activity's selectedMode field.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.norletro.uvxplayerpro.AboutUsActivity;
import com.norletro.uvxplayerpro.CustomSingleChoiceAdapter;
import com.norletro.uvxplayerpro.R;
import com.norletro.uvxplayerpro.SettingsActivity;
import com.norletro.uvxplayerpro.ThemeActivity;

import java.util.Arrays;
import java.util.Locale;

/**
 * The rows of the settings screen, by kind: 0 language, 1 theme, 2 day/night mode, 3 online movies,
 * 4 about, 5 rate, 6 FAQ, 7 share. The dialogs' choices go to SettingsDialogClickListener.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsClickListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity settings = this.activity;
        // The app's store page, as the About screen links it.
        String storeUrl = "https://play.google.com/store/apps/details?id=com.example.player";
        switch (kind) {
            case 0: {
                // Each language is listed under its own name; the codes are the ones applied.
                String[] codes = settings.getResources().getStringArray(R.array.language_codes);
                // Each code is shown in its own language, e.g. "fr" becomes "français" and "de"
                // becomes "Deutsch".
                String[] names = new String[codes.length];
                for (int i = 0; i < codes.length; i++) {
                    Locale locale = new Locale(codes[i]);
                    names[i] = locale.getDisplayLanguage(locale);
                }
                // When the stored code is not in the list, indexOf returns -1 and the dialog opens
                // with no row checked.
                String current = settings.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("Language", "");
                new AlertDialog.Builder(settings).setTitle("Select Language")
                        .setSingleChoiceItems(names, Arrays.asList(codes).indexOf(current), new SettingsDialogClickListener(settings, 2))
                        .show();
                break;
            }
            case 1:
                settings.startActivity(new Intent(settings, ThemeActivity.class));
                break;
            case 2:
                // The row index passed to SettingsDialogClickListener is the position in this
                // array, so reordering the labels changes what each row means.
                String[] modes = {"System Default", "Light Mode", "Dark Mode"};
                new AlertDialog.Builder(settings).setTitle("Select Mode")
                        .setAdapter(new CustomSingleChoiceAdapter(settings, modes, settings.selectedMode), new SettingsDialogClickListener(settings, 1))
                        .show();
                break;
            case 3: {
                // Movies count as enabled until the preference is first written, so Enable is
                // checked by default; row 0 is Enable and row 1 is Disable.
                boolean enabled = settings.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("movies_enabled", true);
                new AlertDialog.Builder(settings).setTitle("Online Movies")
                        .setSingleChoiceItems(new String[]{"Enable", "Disable"}, enabled ? 0 : 1, new SettingsDialogClickListener(settings, 0))
                        .show();
                break;
            }
            case 4:
                settings.startActivity(new Intent(settings, AboutUsActivity.class));
                break;
            case 5:
                // ACTION_VIEW with the page URI lets the system pick a store app or a browser to
                // open it.
                settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                break;
            case 6:
                // A null listener on Ok just closes the dialog.
                new AlertDialog.Builder(settings).setTitle("FAQ")
                        .setMessage(settings.getString(R.string.faq_text))
                        .setPositiveButton("Ok", null)
                        .show();
                break;
            // Kind 7 and any other unlisted kind land here.
            default:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, settings.getString(R.string.app_name))
                        .putExtra(Intent.EXTRA_TEXT, "Watch your videos and streams with " + settings.getString(R.string.app_name) + ": " + storeUrl);
                // The chooser lists the apps that accept plain text and lets the user pick one.
                settings.startActivity(Intent.createChooser(share, "Share app via"));
                break;
        }
    }
}
