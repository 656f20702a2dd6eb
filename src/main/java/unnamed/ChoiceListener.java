/*
 * Handles the choices made in the URL player's speed and audio dialogs, reaching the player
 * through the IconClickListener that opened them.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.norletro.uvxplayerpro.UrlPlayerActivity;

/**
 * The URL player's icon-row dialogs. Kind 0: the speed list, where which 0..4 is 0.5x, normal,
 * 1.25x, 1.5x or 2x. Kind 1: the audio-track dialog's "Audio Off" button, which silences the
 * player.
 */
public final class ChoiceListener implements DialogInterface.OnClickListener {
    /**
     * The index follows the order of the speed list's entries; 1.0f is normal speed.
     */
    static final float[] SPEEDS = {0.5f, 1.0f, 1.25f, 1.5f, 2.0f};

    public final IconClickListener holder;
    public final int kind;

    public ChoiceListener(IconClickListener holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UrlPlayerActivity activity = (UrlPlayerActivity) holder.activity;
        if (kind == 0) {
            // An index outside 0..4 leaves the speed unchanged. For example, which 3 gives 1.5x,
            // which is kept in gestureController and applied to the player.
            if (which >= 0 && which < SPEEDS.length) {
                activity.gestureController = new PlaybackParameters(SPEEDS[which]);
                activity.player.setPlaybackParameters(activity.gestureController);
            }
        } else {
            // Only the volume drops to zero; no track selection is changed here.
            activity.player.setVolume(0f);
            Toast.makeText(activity, "Audio Off", Toast.LENGTH_SHORT).show();
        }
    }
}
