package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.norletro.uvxplayerpro.VideoPlayerActivity;

/**
 * The embedded-subtitle chooser of VideoPlayerActivity. A track of the list turns subtitles on;
 * "None / Off" (the negative button) turns them off.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final VideoPlayerActivity activity;

    public CancelClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean on = which >= 0;
        TrackSelector trackSelector = activity.trackSelector;
        TrackSelectionBuilder builder = new TrackSelectionBuilder(trackSelector.parameters);
        builder.setTextTracksEnabled(on);
        trackSelector.setParameters(new TrackSelectionParameters(builder));
        Toast.makeText(activity, on ? "Subtitle track " + (which + 1) + " selected" : "Subtitles Off", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
