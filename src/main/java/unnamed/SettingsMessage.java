/*
 * Message type with boolean, integer, long and nested-message fields, each setter recording a
 * presence bit in bitField0. A single default instance is registered with GeneratedMessageBase at
 * class load and serves as the template for builders and new instances. dispatch maps numeric
 * operations to the default instance, a new empty message, a builder or field metadata, and
 * mergeFrom uses those to copy another message into a fresh builder.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessageBase {

    /**
     * Presence mask: source 1, enabled 2, timestamp 4, width 64, height 128, maxCount 1024,
     * visible 2048, priority 4096, mode 8192, locked 16384.
     */
    private int bitField0;
    private boolean enabled;
    private boolean visible;
    private boolean locked;

    private long timestamp;

    private int limit;
    private int offset;
    private int depth;
    private int width;
    private int height;
    private int maxCount;
    private int retries;
    private int priority;

    private int mode;
    private ConfigMessage config;
    private SourceMessage source;

    private static final SettingsMessage DEFAULT_INSTANCE;

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration happens once when the class loads, so later lookups by class find this same
        // instance.
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage.class, defaultInstance);
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Returns a new builder holding the fields of message; passing the default instance itself
     * merges nothing.
     */
    public static SettingsMessageBuilder mergeFrom(SettingsMessage message) {
        BuilderBase builder = DEFAULT_INSTANCE.createBuilder();
        GeneratedMessageBase instance = builder.instance;
        if (!instance.equals(message)) {
            // Copy the builder's message into a fresh mutable instance first
            if (!builder.message.isMutable()) {
                // Operation 4 makes dispatch return a new empty SettingsMessage.
                GeneratedMessageBase copy = (GeneratedMessageBase) instance.dispatch(4, null);
                GeneratedMessageBase previous = builder.message;
                SchemaRegistry.INSTANCE.schemaFor(copy.getClass()).mergeFrom(copy, previous);
                builder.message = copy;
            }
            GeneratedMessageBase current = builder.message;
            // Field values of message are merged into the builder's own copy using the schema
            // looked up for its class.
            SchemaRegistry.INSTANCE.schemaFor(current.getClass()).mergeFrom(current, message);
        }
        return (SettingsMessageBuilder) builder;
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int operation, GeneratedMessageBase arg) {
        // Operations are 1-based; the shift gives 1 a byte 1, 3 field metadata, 4 a new message, 5
        // a builder and 6 the default instance, and any other operation throws.
        int i = operation - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", FieldTagSet.SETTINGS_VERIFIER, "", ProtoFields.SETTINGS_VERIFIER, "", "", "", "", ProtoEnum.SETTINGS_VERIFIER, "", "", "", "", ""});
        }
        if (i == 3) {
            return new SettingsMessage();
        }
        if (i == 4) {
            return new SettingsMessageBuilder(DEFAULT_INSTANCE);
        }
        if (i != 5) {
            throw null;
        }
        return DEFAULT_INSTANCE;
    }

    public final void setSource(SourceMessage source) {
        this.source = source;
        // Setting any field also sets its bit, so a later presence check can tell a set value from
        // one left at the default.
        this.bitField0 |= 1;
    }

    public final void setEnabled(boolean enabled) {
        this.bitField0 |= 2;
        this.enabled = enabled;
    }

    public final void setTimestamp(long timestamp) {
        this.bitField0 |= 4;
        this.timestamp = timestamp;
    }

    public final void setWidth(int width) {
        this.bitField0 |= 64;
        this.width = width;
    }

    public final void setHeight(int height) {
        this.bitField0 |= 128;
        this.height = height;
    }

    public final void setMaxCount(int maxCount) {
        this.bitField0 |= 1024;
        this.maxCount = maxCount;
    }

    public final void setVisible(boolean visible) {
        this.bitField0 |= 2048;
        this.visible = visible;
    }

    /**
     * Marks priority as present while setting it to 0, unlike leaving the bit clear.
     */
    public final void clearPriority() {
        this.bitField0 |= 4096;
        this.priority = 0;
    }

    /**
     * Marks mode as present and sets it to 101.
     */
    public final void resetMode() {
        this.bitField0 |= 8192;
        this.mode = 101;
    }

    public final void setLocked(boolean locked) {
        this.bitField0 |= 0x4000;
        this.locked = locked;
    }
}
