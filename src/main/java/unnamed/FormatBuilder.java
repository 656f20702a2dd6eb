/*
 * Gathers stream format attributes in public mutable fields and turns them into a Format by
 * passing itself to the Format constructor. The no-argument constructor fills defaults; callers
 * then assign fields directly and call build, and pixelAspectRatio also has a setter that
 * validates the value.
 */
package unnamed;

import java.util.List;

/**
 * Mutable builder for Format. Most numeric fields use -1 to mean "not set".
 */
public final class FormatBuilder {

    public String formatId;
    public String label;
    public int selectionFlags;
    public int roleFlags;
    public int accessibilityChannel;
    public String language;
    public SourceInfo metadata;
    public String containerMimeType;
    public String sampleMimeType;
    public int maxInputSize;
    public List initDataList;
    public ProtectionData drmInitData;
    public long subsampleOffsetUs;
    public int width;
    public int height;
    public float frameRate;
    public int rotationDegrees;
    public float pixelAspectRatio;
    public int channelCount;
    public int sampleRate;
    public String codecs;
    public ImmutableItemList colorInfo;
    public int codecLevel;
    public boolean isDefault;
    public boolean isForced;
    public int bitrate;
    public byte[] projectionData;
    public int stereoMode;
    public int maxBitrate;
    public int encoderDelay;
    public int encoderPadding;
    public int containerBitrate;
    public int tileCount;
    public StreamMetadata streamMetadata;
    public int colorTransfer;
    public float playbackSpeed;
    public int cropLeft;
    public int cropTop;
    public int cropRight;
    public int cropBottom;
    public int encodingStep;
    public String sampleLanguage;
    public int cryptoMode;
    public int tileRows;
    public int flags;

    public FormatBuilder() {
        DefaultAnalyticsFactory defaultAnalyticsFactory = ImmutableItemList.DEFAULT_FACTORY;
        // colorInfo starts as the shared EmptyMetadata instance, not null.
        this.colorInfo = EmptyMetadata.INSTANCE;
        this.frameRate = -1.0f;
        this.width = -1;
        this.height = -1;
        this.rotationDegrees = -1;
        this.channelCount = -1;
        // The subsample offset's unset default is Long.MAX_VALUE rather than -1.
        this.subsampleOffsetUs = Long.MAX_VALUE;
        this.sampleRate = -1;
        this.encoderDelay = -1;
        this.encoderPadding = -1;
        this.accessibilityChannel = -1;
        this.maxInputSize = -1;
        this.pixelAspectRatio = -1.0f;
        // Playback speed and encodingStep default to 1, and tileRows and flags to 0, rather than
        // -1.
        this.playbackSpeed = 1.0f;
        this.selectionFlags = -1;
        this.roleFlags = -1;
        this.tileCount = -1;
        this.cropLeft = -1;
        this.cropTop = -1;
        this.cropRight = -1;
        this.cropBottom = -1;
        this.encodingStep = 1;
        this.colorTransfer = -1;
        this.stereoMode = -1;
        this.tileRows = 0;
        this.flags = 0;
    }

    /**
     * The Format is built from this builder's current field values.
     */
    public final Format build() {
        return new Format(this);
    }

    public final void setPixelAspectRatio(float ratio) {
        // Only -1 (unset) or a positive ratio passes: 1.5 is accepted, while 0, -2 and NaN fail
        // the check, since NaN is neither equal to -1 nor greater than 0.
        Checks.checkArgument(ratio == -1.0f || ratio > 0.0f);
        this.pixelAspectRatio = ratio;
    }

    /**
     * Sets nothing, so every field keeps Java's zero default (0, 0.0f, false or null) instead of
     * the -1 and other defaults above; the marker is ignored.
     */
    public FormatBuilder(int marker) {

    }
}
