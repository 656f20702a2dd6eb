/*
 * Generated message holding a config reference and five int fields. dynamicMethod serves its
 * default instance, schema, new instances and builder.
 */
package unnamed;

public final class DynamicProtoMessage extends GeneratedMessageBase {
    private static final DynamicProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private MessageConfig config;
    private int count;
    private int flags;
    private int mode;
    private int offset;
    private int size;

    static {
        DynamicProtoMessage defaultInstance = new DynamicProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(DynamicProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int op, GeneratedMessageBase generatedMessageBase) {
        // Dispatch is on op minus one. op 1 yields 1, op 3 a SchemaInfo over the default instance,
        // op 4 a fresh message, op 5 a MessageBuilder and op 6 the default. op 2 and all other
        // values throw NullPointerException.
        switch (op - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = {"", "", "", FieldTag.FLAGS_VERIFIER, "", "", "", "", FieldTagSet.SIZE_VERIFIER};
                return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new DynamicProtoMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
