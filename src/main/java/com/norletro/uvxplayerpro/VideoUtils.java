/*
 * Collects display-ready metadata for a local video file into a Video object. extractVideoInfo
 * reads most fields from an FFmpegMediaMetadataRetriever, the bitrate from Android's
 * MediaMetadataRetriever through a Uri, and the frame rate from a separate MediaExtractor pass in
 * getFrameRate. gcd backs the aspect-ratio reduction. A missing bitrate, ratio or frame rate
 * becomes "N/A".
 */
package com.norletro.uvxplayerpro;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.format.Formatter;

import java.io.File;
import java.io.IOException;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class VideoUtils {

    // Method to calculate the aspect ratio given video dimensions
    private static String calculateAspectRatio(int width, int height) {
        // Dividing both sides by their GCD gives the simplest ratio: 1920x1080 has GCD 120, so the
        // result is "16:9". Callers must pass nonzero sides, since gcd(0, 0) is 0 and the division
        // would then throw.
        int gcd = gcd(width, height);
        int widthRatio = width / gcd;
        int heightRatio = height / gcd;
        return widthRatio + ":" + heightRatio;
    }

    // Method to calculate the greatest common divisor (GCD)
    private static int gcd(int a, int b) {
        // Euclid's algorithm replaces (a, b) with (b, a mod b) until b is 0. For 1920 and 1080 the
        // pairs run (1080, 840), (840, 240), (240, 120), (120, 0), giving 120.
        while (b != 0) {
            int temp = b;
            b = a % b;
            a = temp;
        }
        return a;
    }

    // Method to get the frame rate of the video
    private static String getFrameRate(String videoPath) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(videoPath);

        MediaFormat format = null;
        // Tracks are scanned in order, and the loop stops at the first whose MIME type starts with
        // "video/", leaving that track's format in format.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {
                break;
            }
        }
        // The extractor is only needed to pick the track, so it is released before the format is
        // read.
        extractor.release();

        if (format != null && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            // Containers store the frame rate as an integer or a float; the result is a whole
            // number of fps either way (a float is rounded, so 29.97 gives 30).
            int frameRate = Math.round(format.getNumber(MediaFormat.KEY_FRAME_RATE).floatValue());
            return frameRate + " fps";  // Example: "30 fps"
        }
        return "N/A";
    }

    // Method to extract video info
    public static Video extractVideoInfo(Context context, String videoPath) throws IOException {
        FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();
        MediaMetadataRetriever retriever2 = new MediaMetadataRetriever();

        // A URL-encoded '#' ("%23") is turned back into a literal '#' so File and FFmpeg see the
        // real file name. The Uri built further down encodes it again.
        if(videoPath!=null&&!videoPath.isEmpty()) {
            videoPath = videoPath.replace("%23","#");
        }

        File file = new File(videoPath);
        // When the file is missing, both retrievers are released and an IllegalArgumentException
        // is thrown instead of a Video being returned.
        if (file.exists()) {
            retriever.setDataSource(videoPath);

            Video video = new Video();

            video.setPath(videoPath);
            video.setName(new File(videoPath).getName());
            video.setCodec(retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_CODEC));
            video.setResolution(retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) + "x" + retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            video.setDuration(TimeUtils.formatDuration(retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION)));
            video.setSize(formatSize(context,new File(videoPath).length()));
            // The thumbnail is requested at 15,000,000 microseconds (15 s), snapped to the nearest
            // sync frame.
            video.setThumbnail(retriever.getFrameAtTime(15000000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST_SYNC));
            // Both dates come from the file's last-modified time, so they always hold the same
            // text.
            video.setDateAdded(TimeUtils.formatDateTime(new File(videoPath).lastModified()));
            video.setLastModified(TimeUtils.formatDateTime(new File(videoPath).lastModified()));

            // Extract bitrate using MediaMetadataRetriever, which needs '#' escaped in the URI
            String uriPath = videoPath;
            if(uriPath!=null && !uriPath.isEmpty()) {
                uriPath = uriPath.replace("#","%23");
            }
            retriever2.setDataSource(context, Uri.parse(uriPath));
            String bitrate = retriever2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            retriever2.release();
            String bitrateFormatted = "N/A";
            // Integer division truncates, so 2,500,000 bps gives "2 Mbps" and 800,000 bps gives
            // "800 kbps".
            if (bitrate != null) {
                long bitrateValue = Long.parseLong(bitrate);
                if (bitrateValue >= 1000000) {
                    bitrateFormatted = (bitrateValue / 1000000) + " Mbps";
                } else {
                    bitrateFormatted = (bitrateValue / 1000) + " kbps";
                }
            }
            video.setBitrate(bitrateFormatted);

            // Calculate aspect ratio
            // A side the file does not report (an audio-only file, say) leaves the ratio "N/A".
            String widthValue = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightValue = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            int width = widthValue == null ? 0 : Integer.parseInt(widthValue);
            int height = heightValue == null ? 0 : Integer.parseInt(heightValue);
            String aspectRatio = width == 0 || height == 0 ? "N/A" : calculateAspectRatio(width, height);
            video.setAspectRatio(aspectRatio);

            // Extract audio codec
            String audioCodec = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_AUDIO_CODEC);
            video.setAudioCodec(audioCodec);

            // Get frame rate
            String frameRate = getFrameRate(videoPath);
            video.setFrameRate(frameRate);

            // The FFmpeg retriever is released only after every read from it, including the second
            // width and height lookups above.
            retriever.release();

            return video;
        } else {
            retriever.release();
            retriever2.release();
            throw new IllegalArgumentException(videoPath + " does not exist");
        }
    }

    private static String formatSize(Context context,long sizeInBytes) {
        return Formatter.formatFileSize(context, sizeInBytes);
    }
}
