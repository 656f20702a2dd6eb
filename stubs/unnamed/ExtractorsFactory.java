// Stand-in for media3's DefaultExtractorsFactory: the container formats a progressive source reads.
// The stand-in player reads containers through android.media.MediaExtractor, so this carries no
// settings.
package unnamed;

/**
 * No setters, unlike media3's DefaultExtractorsFactory, whose flags tune its extractors.
 */
public final class ExtractorsFactory {
}
