/*
 * Shows a seek bar for screen brightness in percent and applies each drag to the host window and,
 * when allowed, to the system setting. Building the dialog first asks for the write-settings
 * permission if it is missing, then reads the starting level. The dialog therefore still shows and
 * changes the window while the permission is not granted.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The players' "Brightness" dialog: a bar from dim to full brightness for the player's window, and
 * for the system setting once the app may write settings. Without that permission the system
 * screen to grant it opens (request 111, see VideoPlayerActivity.onActivityResult).
 */
public final class BrightnessDialogFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = requireActivity();
        if (!Settings.System.canWrite(activity)) {
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())), 111);
        }
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        // A negative window value means the window follows the system level, so the system setting
        // in 0..255 is used instead, or 128 when the setting is absent. 128 / 255f is about 0.50,
        // which gives progress 50.
        if (brightness < 0) {
            brightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
        }
        SeekBar bar = new SeekBar(activity);
        int padding = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        bar.setMax(100);
        bar.setProgress(Math.round(brightness * 100));
        bar.setOnSeekBarChangeListener(this);
        return new AlertDialog.Builder(activity).setTitle("Brightness").setView(bar).setPositiveButton("Ok", null).create();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the user's drags apply; the setProgress call in onCreateDialog reports back with
        // fromUser false and changes nothing.
        if (!fromUser) {
            return;
        }
        Activity activity = requireActivity();
        // Progress 0 is raised to 1, so the window never goes to zero brightness. Progress 50
        // gives 0.5 for the window and 50 * 255 / 100 = 127 for the system setting, using integer
        // division.
        int level = Math.max(1, progress);
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = level / 100f;
        activity.getWindow().setAttributes(attributes);
        if (Settings.System.canWrite(activity)) {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, level * 255 / 100);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
