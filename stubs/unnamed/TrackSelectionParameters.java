// Stand-in for media3's DefaultTrackSelector.Parameters: the track preferences a
// TrackSelector holds. Built from a TrackSelectionBuilder.
package unnamed;

public final class TrackSelectionParameters {
    public final String preferredAudioLanguage;
    public final String preferredTextLanguage;
    public final boolean textTracksEnabled;
    public final boolean preferAc3Audio;
    public final boolean forceSelection;

    TrackSelectionParameters() {
        this.preferredAudioLanguage = null;
        this.preferredTextLanguage = null;
        this.textTracksEnabled = true;
        this.preferAc3Audio = false;
        this.forceSelection = false;
    }

    public TrackSelectionParameters(TrackSelectionBuilder builder) {
        this.preferredAudioLanguage = builder.preferredAudioLanguage;
        this.preferredTextLanguage = builder.preferredTextLanguage;
        this.textTracksEnabled = builder.textTracksEnabled;
        this.preferAc3Audio = builder.preferAc3Audio;
        this.forceSelection = builder.forceSelection;
    }
}
