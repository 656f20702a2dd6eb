/*
 * A generated message whose single default instance is created and registered when the class
 * loads; dynamicMethod answers requests for it by numeric code.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageBase {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int bitField;
    private ProtoSubConfig config;
    private int mode;
    private int version;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase generatedMessageBase) {
        // After subtracting 1: 0 gives byte 1, 2 the field layout, 3 a new message, 4 a builder
        // over the default, and 5 the default itself. Any other code throws NullPointerException.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 == 4) {
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                if (i2 == 5) {
                    return DEFAULT_INSTANCE;
                }
                throw null;
            }
            return new ConfigMessage();
        }
        return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProtoFields.ENUM_VERIFIER, "", ProtoEnum.VERIFIER});
    }
}
