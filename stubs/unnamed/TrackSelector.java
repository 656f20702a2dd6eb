// Stand-in for media3's DefaultTrackSelector: holds the track-selection parameters a
// player is built with.
package unnamed;

import android.content.Context;

import com.google.common.base.Preconditions;

public class TrackSelector {
    public final Context context;
    public TrackSelectionParameters parameters = new TrackSelectionParameters();

    public TrackSelector(Context context) {
        this.context = context;
    }

    /**
     * Only stores them; media3's selector also makes the player reselect tracks when they change.
     */
    public void setParameters(TrackSelectionParameters parameters) {
        this.parameters = Preconditions.checkNotNull(parameters, "parameters");
    }
}
