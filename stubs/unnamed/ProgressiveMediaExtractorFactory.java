// Stand-in for media3's ProgressiveMediaExtractor.Factory lambda made inside
// ProgressiveMediaSource.Factory: the extractors a progressive source uses.
package unnamed;

public final class ProgressiveMediaExtractorFactory {
    public final int kind;
    public final ExtractorsFactory extractorsFactory;

    public ProgressiveMediaExtractorFactory(int kind, ExtractorsFactory extractorsFactory) {
        this.kind = kind;
        this.extractorsFactory = extractorsFactory;
    }
}
