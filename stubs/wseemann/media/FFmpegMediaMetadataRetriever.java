// Stand-in for wseemann's FFmpegMediaMetadataRetriever (native FFmpeg): the same answers taken from
// android.media.MediaMetadataRetriever (size, duration, frames) and MediaExtractor (codecs, named
// from the tracks' MIME types as FFmpeg names them).
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import java.util.Map;

public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_DURATION = "duration";
    public static final String METADATA_KEY_VIDEO_CODEC = "video_codec";
    public static final String METADATA_KEY_AUDIO_CODEC = "audio_codec";
    public static final String METADATA_KEY_VIDEO_WIDTH = "video_width";
    public static final String METADATA_KEY_VIDEO_HEIGHT = "video_height";
    public static final int OPTION_CLOSEST_SYNC = MediaMetadataRetriever.OPTION_CLOSEST_SYNC;

    private static final Map<String, String> CODEC_NAMES = Map.ofEntries(
            Map.entry(MediaFormat.MIMETYPE_VIDEO_AVC, "h264"),
            Map.entry(MediaFormat.MIMETYPE_VIDEO_HEVC, "hevc"),
            Map.entry(MediaFormat.MIMETYPE_VIDEO_VP8, "vp8"),
            Map.entry(MediaFormat.MIMETYPE_VIDEO_VP9, "vp9"),
            Map.entry(MediaFormat.MIMETYPE_VIDEO_AV1, "av1"),
            Map.entry(MediaFormat.MIMETYPE_VIDEO_MPEG4, "mpeg4"),
            Map.entry(MediaFormat.MIMETYPE_VIDEO_H263, "h263"),
            Map.entry(MediaFormat.MIMETYPE_VIDEO_MPEG2, "mpeg2video"),
            Map.entry(MediaFormat.MIMETYPE_AUDIO_AAC, "aac"),
            Map.entry(MediaFormat.MIMETYPE_AUDIO_MPEG, "mp3"),
            Map.entry(MediaFormat.MIMETYPE_AUDIO_OPUS, "opus"),
            Map.entry(MediaFormat.MIMETYPE_AUDIO_VORBIS, "vorbis"),
            Map.entry(MediaFormat.MIMETYPE_AUDIO_AC3, "ac3"),
            Map.entry(MediaFormat.MIMETYPE_AUDIO_EAC3, "eac3"),
            Map.entry(MediaFormat.MIMETYPE_AUDIO_FLAC, "flac"),
            Map.entry(MediaFormat.MIMETYPE_AUDIO_AMR_NB, "amr_nb"),
            Map.entry(MediaFormat.MIMETYPE_AUDIO_AMR_WB, "amr_wb"));

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private String videoCodec;
    private String audioCodec;

    /** Throws IllegalArgumentException when the file cannot be opened, as FFmpeg's does. */
    public void setDataSource(String path) {
        retriever.setDataSource(path);
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime == null) {
                    continue;
                }
                String name = CODEC_NAMES.getOrDefault(mime, mime.substring(mime.indexOf('/') + 1));
                if (videoCodec == null && mime.startsWith("video/")) {
                    videoCodec = name;
                } else if (audioCodec == null && mime.startsWith("audio/")) {
                    audioCodec = name;
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException(e);
        } finally {
            extractor.release();
        }
    }

    /** null when the file has no such value. */
    public String extractMetadata(String key) {
        switch (key) {
            case METADATA_KEY_VIDEO_CODEC:
                return videoCodec;
            case METADATA_KEY_AUDIO_CODEC:
                return audioCodec;
            case METADATA_KEY_VIDEO_WIDTH:
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            case METADATA_KEY_VIDEO_HEIGHT:
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            case METADATA_KEY_DURATION:
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            default:
                return null;
        }
    }

    public Bitmap getFrameAtTime(long timeUs, int option) {
        return retriever.getFrameAtTime(timeUs, option);
    }

    public void release() {
        try {
            retriever.release();
        } catch (java.io.IOException ignored) {
            // nothing is left to free
        }
    }
}
