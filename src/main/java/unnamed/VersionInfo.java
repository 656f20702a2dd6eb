/*
 * Message with major and minor version numbers and a presence mask, built around one default
 * instance registered at class load. dispatch hands out that instance, new empty messages,
 * builders or field metadata by operation number.
 */
package unnamed;

public final class VersionInfo extends GeneratedMessageBase {


    private int bitField0;
    private int majorVersion;
    private int minorVersion;


    private static final VersionInfo DEFAULT_INSTANCE;

    static {
        VersionInfo defaultInstance = new VersionInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(VersionInfo.class, defaultInstance);
    }


    @Override
    public final Object dispatch(int operation, GeneratedMessageBase arg) {
        // Operations are 1-based: 1 gives a byte 1, 3 field metadata, 4 a new VersionInfo, 5 a
        // MessageBuilder over the default and 6 the default itself; others throw.
        int i = operation - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldTag.VERSION_VERIFIER, "", FieldTagSet.VERSION_VERIFIER});
        }
        if (i == 3) {
            return new VersionInfo();
        }
        if (i == 4) {
            return new MessageBuilder(DEFAULT_INSTANCE);
        }
        if (i != 5) {
            throw null;
        }
        return DEFAULT_INSTANCE;
    }
}
