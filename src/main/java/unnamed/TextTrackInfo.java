/*
 * Plain mutable holder with no constructor; callers fill in both fields.
 */
package unnamed;

import android.media.MediaFormat;

/**
 * A text track found in a video file: its format and its index among the file's tracks.
 */
public final class TextTrackInfo {
    public MediaFormat format;
    public int trackIndex;
}
