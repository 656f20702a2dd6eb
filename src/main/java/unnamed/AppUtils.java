/*
 * Static helpers that share no working state. loadVideoInfo builds a Video from a local file in
 * two passes. First MediaMetadataRetriever supplies size, duration, bitrate and a thumbnail, and
 * is released. Then MediaExtractor walks the tracks for codec names and frame rate. The other
 * helpers stand alone: a fixed id-to-bitrate table, package and theme lookups, opening the media
 * output panel, and a hash scramble.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.format.Formatter;
import android.util.TypedValue;

import com.norletro.uvxplayerpro.Video;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public abstract class AppUtils {
    public static final boolean[] FLAGS = new boolean[3];

    /**
     * Returns quietly when condition holds; otherwise throws the exception built by
     * createForUnexpected with the message and a null first argument.
     */
    public static void checkCondition(String message, boolean condition) throws MalformedDataException {
        if (!condition) {
            throw MalformedDataException.createForUnexpected(null, message);
        }
    }

    /**
     * The regular expression matched case-insensitively as whole words: no letter or digit may
     * touch a match. The flagged-title checks of both lists and their taps use it.
     */
    public static java.util.regex.Pattern wholeWords(String regex) {
        // The group keeps an alternation inside the guards: for "cat|dog" both words are bounded,
        // while "cats" or "dog2" give no match.
        return java.util.regex.Pattern.compile("(?<![\\p{L}\\p{N}])(?:" + regex + ")(?![\\p{L}\\p{N}])", java.util.regex.Pattern.CASE_INSENSITIVE);
    }

    public static final boolean hasFlag(int value, int flag) {
        // True only when every bit of flag is set in value: value 6 with flag 3 gives 6 & 3 = 2,
        // not 3, so false; a flag of 0 always gives true.
        return (value & flag) == flag;
    }

    public static boolean mapEquals(Map map, Object obj) {
        // Identity first, then entry-set equality, so two maps of different classes with the same
        // mappings are equal.
        return map == obj || ((obj instanceof Map) && map.entrySet().equals(((Map) obj).entrySet()));
    }

    /**
     * A null or empty path goes to ErrorUtils.fail and, if that returns, yields null. A missing
     * file throws IllegalArgumentException. Any metadata the file lacks becomes an empty string in
     * the result.
     */
    public static Video loadVideoInfo(Context context, String videoPath) throws IOException {
        if (videoPath == null || videoPath.isEmpty()) {
            ErrorUtils.fail("Video path is null or empty");
            return null;
        }
        // Only the %23 escape is turned back into '#'; other percent escapes stay as written.
        String path = videoPath.replace("%23", "#");
        File file = new File(path);
        if (!file.exists()) {
            throw new IllegalArgumentException(path + " does not exist");
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, Uri.fromFile(file));
        String name = file.getName();
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String resolution = width == null || height == null ? "" : width + "x" + height;
        String durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String duration;
        if (durationMs == null) {
            duration = "";
        } else {
            // Example: 3725000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, so
            // "01:02:05". Hours are not wrapped, so 100 hours prints three digits.
            long millis = Long.parseLong(durationMs);
            long hours = millis / 3600000L;
            long minutes = millis / 60000L % 60L;
            long seconds = millis / 1000L % 60L;
            duration = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        String bitrateValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        String videoCodec = "";
        String bitrate;
        if (bitrateValue != null) {
            long bps = Long.parseLong(bitrateValue);
            // Division truncates: 2500000 bps shows "2 Mbps", and 999999 bps shows "999 kbps".
            bitrate = bps >= 1000000L ? bps / 1000000L + " Mbps" : bps / 1000L + " kbps";
        } else {
            bitrate = "";
        }
        // The time is in microseconds, so this asks for the sync frame nearest 15 seconds in.
        Bitmap thumbnail = retriever.getFrameAtTime(15000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(file.lastModified()));
        String modified = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(file.lastModified()));
        String size = Formatter.formatFileSize(context, file.length());
        int widthValue = width == null ? 0 : Integer.parseInt(width);
        int heightValue = height == null ? 0 : Integer.parseInt(height);
        // greatest common divisor of width and height, for the aspect ratio
        int divisor = widthValue;
        int remainder;
        // Euclid's algorithm. For 1920x1080 the pairs run (1920,1080), (1080,840), (840,240),
        // (240,120), (120,0), leaving 120 and the ratio 16:9. With height 0 the loop never runs.
        for (int rest = heightValue; rest != 0; rest = remainder) {
            remainder = divisor % rest;
            divisor = rest;
        }
        // no aspect ratio when a side is missing or 0
        String aspectRatio = widthValue == 0 || heightValue == 0 ? "" : widthValue / divisor + ":" + heightValue / divisor;
        // The retriever is finished before the extractor opens the same file by its path string.
        retriever.release();
        MediaExtractor extractor = new MediaExtractor();
        String audioCodec = "";
        String frameRate = "";
        try {
            extractor.setDataSource(path);
            // Every track is read, and a later video or audio track overwrites an earlier one's
            // codec. substring(6) drops the "video/" or "audio/" prefix, so "video/avc" becomes
            // "AVC".
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String mime = trackFormat.getString("mime");
                if (mime.startsWith("video/")) {
                    videoCodec = mime.substring(6).toUpperCase();
                    if (trackFormat.containsKey("frame-rate")) {
                        frameRate = trackFormat.getInteger("frame-rate") + " fps";
                    }
                } else if (mime.startsWith("audio/")) {
                    audioCodec = mime.substring(6).toUpperCase();
                }
            }
        } finally {
            // Runs even when setDataSource throws, so the extractor is released before the
            // IOException leaves the method.
            extractor.release();
        }
        Video videoInfo = new Video();
        videoInfo.path = path;
        videoInfo.name = name;
        videoInfo.codec = videoCodec;
        videoInfo.resolution = resolution;
        videoInfo.duration = duration;
        videoInfo.size = size;
        videoInfo.thumbnail = thumbnail;
        videoInfo.dateAdded = created;
        videoInfo.lastModified = modified;
        videoInfo.bitrate = bitrate;
        videoInfo.aspectRatio = aspectRatio;
        videoInfo.audioCodec = audioCodec;
        videoInfo.frameRate = frameRate;
        return videoInfo;
    }

    // bitrate by encoding id
    public static int lookupBitrate(int i) {
        // Ids 20 and 30 are checked first. Id 6 breaks out to share 768000 with 18. Any id not
        // listed, 13 and 19 among them, returns -2147483647.
        if (i != 20) {
            if (i != 30) {
                switch (i) {
                    case 5:
                        return 80000;
                    case 6:
                        break;
                    case 7:
                        return 192000;
                    case 8:
                        return 2250000;
                    case 9:
                        return 40000;
                    case 10:
                        return 100000;
                    case 11:
                        return 16000;
                    case 12:
                        return 7000;
                    default:
                        switch (i) {
                            case 14:
                                return 3062500;
                            case 15:
                                return 8000;
                            case 16:
                                return 256000;
                            case 17:
                                return 336000;
                            case 18:
                                return 768000;
                            default:
                                return -2147483647;
                        }
                }
                return 768000;
            }
            return 2250000;
        }
        return 63750;
    }

    public static Boolean isPackageInstalled(Context context, String packageName) {
        // Linear scan of every installed package, stopping at the first exact name match; the
        // result is a boxed Boolean, never null.
        Iterator<PackageInfo> it = context.getPackageManager().getInstalledPackages(0).iterator();
        boolean installed = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            if (it.next().packageName.equals(packageName)) {
                installed = true;
                break;
            }
        }
        return Boolean.valueOf(installed);
    }

    public static TypedValue resolveThemeAttr(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so resource references are followed; an attribute the theme leaves
        // unset throws NotFoundException naming it.
        if (!context.getTheme().resolveAttribute(attr, typedValue, true)) {
            throw new Resources.NotFoundException("'" + context.getResources().getResourceName(attr) + "' is not set.");
        }
        // Type 2 is TypedValue.TYPE_ATTRIBUTE: the value names another attribute, so the lookup
        // repeats on it until a concrete value comes back.
        if (typedValue.type == 2) {
            return resolveThemeAttr(context, typedValue.data);
        }
        return typedValue;
    }

    public static boolean launchMediaOutput(Context context) {
        // NEW_TASK lets the activity start from a non-Activity context.
        Intent intentAddFlags = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent intentPutExtra = intentAddFlags.setAction("com.android.settings.panel.action.MEDIA_OUTPUT").putExtra("com.android.settings.panel.extra.PACKAGE_NAME", context.getPackageName());
        // The first resolving activity from a system app wins: the intent is pinned to its package
        // and started, and true is returned. With no such activity nothing starts and the result
        // is false.
        Iterator<ResolveInfo> it = context.getPackageManager().queryIntentActivities(intentPutExtra, 0).iterator();
        while (it.hasNext()) {
            ActivityInfo activityInfo = it.next().activityInfo;
            if (activityInfo != null) {
                ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                // only system or updated system apps
                if (applicationInfo != null && (applicationInfo.flags & 129) != 0) {
                    intentPutExtra.setPackage(applicationInfo.packageName);
                    context.startActivity(intentPutExtra);
                    return true;
                }
            }
        }
        return false;
    }

    // murmur3 mixing step
    public static int smearHash(int i) {
        // Multiply, rotate left 15 bits, multiply again; int overflow wraps silently and the
        // scramble depends on that.
        return (int) (Integer.rotateLeft((int) (i * (-862048943)), 15) * 461845907);
    }
}
