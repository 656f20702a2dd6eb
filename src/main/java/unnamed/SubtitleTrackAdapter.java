/*
 * Shows each subtitle track label as a single text row, using the platform's simple one-line list
 * layout.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.norletro.uvxplayerpro.VideoPlayerActivity;

import java.util.ArrayList;

/**
 * The rows of the embedded-subtitle chooser: one line per text track, as VideoPlayerActivity
 * worded it ("English  (track 2)").
 */
public final class SubtitleTrackAdapter extends ArrayAdapter<String> {
    /**
     * Rows follow the list's order, so a row's position is its index in the matching track list.
     */
    public SubtitleTrackAdapter(VideoPlayerActivity activity, ArrayList<String> tracks) {
        super(activity, android.R.layout.simple_list_item_1, tracks);
    }
}
