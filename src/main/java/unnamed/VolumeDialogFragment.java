/*
 * Builds an Ok-only dialog whose seek bar mirrors the media stream volume. Each drag is written
 * straight back to the system, so the volume changes while the user moves the bar.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The players' "Volume" dialog: a bar over the media volume, from silent to the loudest step.
 */
public final class VolumeDialogFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
    AudioManager audioManager;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        SeekBar bar = new SeekBar(context);
        // Converts 24 dp to pixels: at density 3 that is 72 px on each side.
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        // One bar step per volume step: with a maximum of 15, the bar runs from 0 to 15.
        bar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        bar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        bar.setOnSeekBarChangeListener(this);
        return new AlertDialog.Builder(context).setTitle("Volume").setView(bar).setPositiveButton("Ok", null).create();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags write the volume. FLAG_SHOW_UI also brings up the system volume panel.
        if (fromUser) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_SHOW_UI);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
