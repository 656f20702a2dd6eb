/*
 * Builds new track selection parameters from the selector's current ones and switches text tracks
 * on or off. For a listed track it also sets that track's language as preferred. It then applies
 * the parameters, confirms with a toast and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.media.MediaFormat;
import android.widget.Toast;

import com.norletro.uvxplayerpro.VideoPlayerActivity;

import java.util.ArrayList;

/**
 * The embedded-subtitle chooser of VideoPlayerActivity. A track of the list turns subtitles on and
 * makes its language the preferred one, as the audio chooser does; "None / Off" (the negative
 * button) turns them off.
 */
public final class SubtitleTrackListener implements DialogInterface.OnClickListener {
    public final VideoPlayerActivity activity;
    /** The chooser's TextTrackInfo list, index for index with its rows; null for "None / Off". */
    public final ArrayList subtitleTracks;

    /**
     * Used for the Off button, whose path never reads the track list.
     */
    public SubtitleTrackListener(VideoPlayerActivity activity) {
        this(activity, null);
    }

    public SubtitleTrackListener(VideoPlayerActivity activity, ArrayList subtitleTracks) {
        this.activity = activity;
        this.subtitleTracks = subtitleTracks;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // List rows give which 0 or more, while the negative button gives a negative constant, so
        // a negative value means off.
        boolean on = which >= 0;
        TrackSelector trackSelector = activity.trackSelector;
        TrackSelectionBuilder builder = new TrackSelectionBuilder(trackSelector.parameters);
        builder.setTextTracksEnabled(on);
        if (on) {
            MediaFormat format = ((TextTrackInfo) subtitleTracks.get(which)).format;
            // A track whose format has no language key sets no preferred language.
            builder.setPreferredTextLanguage(format.containsKey(MediaFormat.KEY_LANGUAGE) ? format.getString(MediaFormat.KEY_LANGUAGE) : null);
        }
        trackSelector.setParameters(new TrackSelectionParameters(builder));
        // The toast counts from 1, so row 1 is announced as track 2.
        Toast.makeText(activity, on ? "Subtitle track " + (which + 1) + " selected" : "Subtitles Off", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
