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
import android.os.BaseBundle;
import android.os.Build;
import android.text.format.Formatter;
import android.util.TypedValue;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AppUtils {
    public static final NamedMarker CLOSED = new NamedMarker(2, "CLOSED");
    public static final boolean[] FLAGS = new boolean[3];

    public static DataSpec buildRequest(SourceRequest sourceRequest, String str, TimeRange timeRange, int i) {
        Map map = Collections.EMPTY_MAP;
        Uri uri = UriUtils.resolveToUri(str, timeRange.reference);
        long j = timeRange.start;
        long j2 = timeRange.length;
        String cacheKey = sourceRequest.getCacheKey();
        if (cacheKey == null) {
            cacheKey = UriUtils.resolveToUri(((ItemRef) sourceRequest.baseUrls.get(0)).url, timeRange.reference).toString();
        }
        Preconditions.checkNotNull(uri, "The uri must be set.");
        return new DataSpec(uri, 1, null, RequestFlags.EMPTY, j, j2, cacheKey, i);
    }

    public static int newHashCapacity(int i) {
        if (i < 3) {
            ArgChecks.checkNonNegative(i, "expectedSize");
            return i + 1;
        }
        if (i < 1073741824) {
            return (int) Math.ceil(i / 0.75d);
        }
        return Integer.MAX_VALUE;
    }

    public static String requireApplicationId(String str) {
        if (str != null) {
            return new AppIdBuilder(str, null).build();
        }
        ErrorUtils.fail("applicationId cannot be null");
        return null;
    }

    public static void checkCondition(String str, boolean z) throws MalformedDataException {
        if (!z) {
            throw MalformedDataException.createForUnexpected(null, str);
        }
    }

    // Pins widgets whose dimension behaviour is "match parent" (4) to the container's edges,
    // unless the container itself wraps its content (2).
    public static void solveDimensions(ConstraintContainer constraintContainer, LinearSolver linearSolver, ConstraintWidget constraintWidget) {
        constraintWidget.horizontalResolution = -1;
        ConstraintAnchor constraintAnchor = constraintWidget.baseline;
        int[] iArr = constraintWidget.dimensionBehaviors;
        ConstraintAnchor constraintAnchor2 = constraintWidget.bottom;
        ConstraintAnchor constraintAnchor3 = constraintWidget.top;
        ConstraintAnchor constraintAnchor4 = constraintWidget.right;
        ConstraintAnchor constraintAnchor5 = constraintWidget.left;
        constraintWidget.verticalResolution = -1;
        int[] iArr2 = constraintContainer.dimensionBehaviors;
        if (iArr2[0] != 2 && iArr[0] == 4) {
            int i3 = constraintAnchor5.margin;
            int rightEdge = constraintContainer.getWidth() - constraintAnchor4.margin;
            constraintAnchor5.solverVariable = linearSolver.createObjectVariable(constraintAnchor5);
            constraintAnchor4.solverVariable = linearSolver.createObjectVariable(constraintAnchor4);
            linearSolver.addEquality(constraintAnchor5.solverVariable, i3);
            linearSolver.addEquality(constraintAnchor4.solverVariable, rightEdge);
            constraintWidget.horizontalResolution = 2;
            constraintWidget.x = i3;
            int i4 = rightEdge - i3;
            constraintWidget.width = i4;
            int i5 = constraintWidget.minWidth;
            if (i4 < i5) {
                constraintWidget.width = i5;
            }
        }
        if (iArr2[1] == 2 || iArr[1] != 4) {
            return;
        }
        int i6 = constraintAnchor3.margin;
        int bottomEdge = constraintContainer.getHeight() - constraintAnchor2.margin;
        constraintAnchor3.solverVariable = linearSolver.createObjectVariable(constraintAnchor3);
        constraintAnchor2.solverVariable = linearSolver.createObjectVariable(constraintAnchor2);
        linearSolver.addEquality(constraintAnchor3.solverVariable, i6);
        linearSolver.addEquality(constraintAnchor2.solverVariable, bottomEdge);
        if (constraintWidget.baselineDistance > 0 || constraintWidget.visibility == 8) {
            constraintAnchor.solverVariable = linearSolver.createObjectVariable(constraintAnchor);
            linearSolver.addEquality(constraintAnchor.solverVariable, constraintWidget.baselineDistance + i6);
        }
        constraintWidget.verticalResolution = 2;
        constraintWidget.y = i6;
        int i7 = bottomEdge - i6;
        constraintWidget.height = i7;
        int i8 = constraintWidget.minHeight;
        if (i7 < i8) {
            constraintWidget.height = i8;
        }
    }

    public static int computeBitrate(long j, long j2) {
        if (j <= 0 || j2 <= 0) {
            return -2147483647;
        }
        long scaled = Constants.scaleLargeValue(j, 8000000L, j2, RoundingMode.HALF_UP);
        if (scaled > 0 && scaled <= 2147483647L) {
            return (int) scaled;
        }
        return -2147483647;
    }

    public static final boolean hasFlag(int i, int i2) {
        return (i & i2) == i2;
    }

    public static boolean mapEquals(Map map, Object obj) {
        return map == obj || ((obj instanceof Map) && map.entrySet().equals(((Map) obj).entrySet()));
    }

    public static VideoInfo loadVideoInfo(Context context, String str) throws IOException {
        if (str == null || str.isEmpty()) {
            ErrorUtils.fail("Video path is null or empty");
            return null;
        }
        String path = str.replace("%23", "#");
        File file = new File(path);
        if (!file.exists()) {
            throw new IllegalArgumentException(path + " does not exist");
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, Uri.fromFile(file));
        String name = file.getName();
        String width = retriever.extractMetadata(18);
        String height = retriever.extractMetadata(19);
        String resolution = width + "" + height;
        String durationMs = retriever.extractMetadata(9);
        String duration;
        if (durationMs == null) {
            duration = "";
        } else {
            long millis = Long.parseLong(durationMs);
            long hours = millis / 3600000L;
            long minutes = millis / 60000L % 60L;
            long seconds = millis / 1000L % 60L;
            duration = String.format(Locale.getDefault(), "", hours, minutes, seconds);
        }
        String bitrateValue = retriever.extractMetadata(20);
        String videoCodec = "";
        String bitrate;
        if (bitrateValue != null) {
            long bps = Long.parseLong(bitrateValue);
            bitrate = bps >= 1000000L ? bps / 1000000L + "" : bps / 1000L + "";
        } else {
            bitrate = "";
        }
        Bitmap thumbnail = retriever.getFrameAtTime(15000000L, 2);
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(file.lastModified()));
        String modified = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(file.lastModified()));
        String size = Formatter.formatFileSize(context, file.length());
        int widthValue = Integer.parseInt(width);
        int heightValue = Integer.parseInt(height);
        // greatest common divisor of width and height, for the aspect ratio
        int divisor = widthValue;
        int remainder;
        for (int rest = heightValue; rest != 0; rest = remainder) {
            remainder = divisor % rest;
            divisor = rest;
        }
        String aspectRatio = widthValue / divisor + ":" + heightValue / divisor;
        retriever.release();
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        String audioCodec = "";
        String frameRate = "";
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
        extractor.release();
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.path = path;
        videoInfo.fileName = name;
        videoInfo.videoCodec = videoCodec;
        videoInfo.resolution = resolution;
        videoInfo.duration = duration;
        videoInfo.fileSize = size;
        videoInfo.thumbnail = thumbnail;
        videoInfo.createdAt = created;
        videoInfo.modifiedAt = modified;
        videoInfo.bitrate = bitrate;
        videoInfo.aspectRatio = aspectRatio;
        videoInfo.audioCodec = audioCodec;
        videoInfo.frameRate = frameRate;
        return videoInfo;
    }

    public static final Object findNode(ListSegment listSegment, long j, Function function) {
        while (listSegment.id < j || listSegment.isRemoved()) {
            Object next = listSegment.nextOrClosed();
            NamedMarker namedMarker = CLOSED;
            if (next == namedMarker) {
                return namedMarker;
            }
            ListSegment nextSegment = (ListSegment) ((LinkedNode) next);
            if (nextSegment == null) {
                nextSegment = (ListSegment) function.invoke(listSegment.id + 1, listSegment);
                if (!listSegment.trySetNext(nextSegment)) {
                    continue;
                }
                if (listSegment.isRemoved()) {
                    listSegment.remove();
                }
            }
            listSegment = nextSegment;
        }
        return listSegment;
    }

    // bitrate by encoding id
    public static int lookupBitrate(int i) {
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

    public static int getImageOrientation(List list, InputStream inputStream, ArrayPool arrayPool) {
        try {
            if (inputStream == null) {
                return -1;
            }
            if (!inputStream.markSupported()) {
                inputStream = new RewindableStream(inputStream, arrayPool);
            }
            inputStream.mark(5242880);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                try {
                    int orientation = ((ImageParser) list.get(i)).getOrientation(inputStream, arrayPool);
                    if (orientation != -1) {
                        return orientation;
                    }
                } finally {
                    inputStream.reset();
                }
            }
            return -1;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static ImageHeaderParser$ImageType getImageType(List list, InputStream inputStream, ArrayPool arrayPool) {
        try {
            if (inputStream == null) {
                return ImageHeaderParser$ImageType.UNKNOWN;
            }
            if (!inputStream.markSupported()) {
                inputStream = new RewindableStream(inputStream, arrayPool);
            }
            inputStream.mark(5242880);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                try {
                    ImageHeaderParser$ImageType type = ((ImageParser) list.get(i)).getStreamType(inputStream);
                    if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                        return type;
                    }
                } finally {
                    inputStream.reset();
                }
            }
            return ImageHeaderParser$ImageType.UNKNOWN;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static ImageHeaderParser$ImageType getImageTypeFromBuffer(List list, ByteBuffer byteBuffer) {
        if (byteBuffer == null) {
            return ImageHeaderParser$ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser$ImageType type;
            try {
                type = ((ImageParser) list.get(i)).getBufferType(byteBuffer);
            } finally {
                AtomicReference bufferRef = ByteBufferUtils.BUFFER_REF;
                ((Buffer) byteBuffer).position(0);
            }
            if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    public static void initNotificationDelegation(Context context) {
        if (ChannelHelper.getPreferences(context).getBoolean("proxy_notification_initialized", false)) {
            return;
        }
        boolean z = true;
        try {
            Context applicationContext = context.getApplicationContext();
            PackageManager packageManager = applicationContext.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), 128);
                if (applicationInfo != null) {
                    BaseBundle bundle = applicationInfo.metaData;
                    if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                        z = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException unused) {
            // delegation stays enabled
        }
        if (Build.VERSION.SDK_INT < 29) {
            TaskResults.forResult(null);
        } else {
            ResultHolder resultHolder = new ResultHolder();
            new DelegationRunnable(context, z, resultHolder).run();
        }
    }

    public static Boolean isPackageInstalled(Context context, String str) {
        Iterator<PackageInfo> it = context.getPackageManager().getInstalledPackages(0).iterator();
        boolean z = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            if (it.next().packageName.equals(str)) {
                z = true;
                break;
            }
        }
        return Boolean.valueOf(z);
    }

    public static TypedValue resolveThemeAttr(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(i, typedValue, true)) {
            throw new Resources.NotFoundException("'" + context.getResources().getResourceName(i) + "' is not set.");
        }
        if (typedValue.type == 2) {
            return resolveThemeAttr(context, typedValue.data);
        }
        return typedValue;
    }

    public static boolean launchMediaOutput(Context context) {
        Intent intentAddFlags = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent intentPutExtra = intentAddFlags.setAction("com.android.settings.panel.action.MEDIA_OUTPUT").putExtra("com.android.settings.panel.extra.PACKAGE_NAME", context.getPackageName());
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

    public static String mapToString(Map map) {
        int size = map.size();
        ArgChecks.checkNonNegative(size, "size");
        StringBuilder sb = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
        sb.append('{');
        boolean z = true;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!z) {
                sb.append(", ");
            }
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            z = false;
        }
        sb.append('}');
        return sb.toString();
    }

    // murmur3 mixing step
    public static int smearHash(int i) {
        return (int) (Integer.rotateLeft((int) (i * (-862048943)), 15) * 461845907);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
