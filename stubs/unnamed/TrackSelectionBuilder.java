// Stand-in for media3's DefaultTrackSelector.Parameters.Builder: starts from existing
// parameters (buildUpon) and changes the ones set here.
package unnamed;

public final class TrackSelectionBuilder {
    String preferredAudioLanguage;
    String preferredTextLanguage;
    boolean textTracksEnabled;
    public boolean preferAc3Audio;
    public boolean forceSelection;

    public TrackSelectionBuilder(TrackSelectionParameters parameters) {
        this.preferredAudioLanguage = parameters.preferredAudioLanguage;
        this.preferredTextLanguage = parameters.preferredTextLanguage;
        this.textTracksEnabled = parameters.textTracksEnabled;
        this.preferAc3Audio = parameters.preferAc3Audio;
        this.forceSelection = parameters.forceSelection;
    }

    public TrackSelectionBuilder setTextTracksEnabled(boolean enabled) {
        this.textTracksEnabled = enabled;
        return this;
    }

    /**
     * Kept as given, unlike media3, which normalizes the preferred audio language as it does the
     * text one.
     */
    public TrackSelectionBuilder setPreferredAudioLanguage(String language) {
        this.preferredAudioLanguage = language;
        return this;
    }

    /** As media3, the code is normalized: "spa" is kept as "es". */
    public TrackSelectionBuilder setPreferredTextLanguage(String language) {
        this.preferredTextLanguage = ExoPlayer.normalizeLanguageCode(language);
        return this;
    }
}
