/*
 * Generated message with type, value and count int fields. Its default instance, schema, new
 * instances and MessageBuilder come from dynamicMethod.
 */
package unnamed;

public final class SimpleMessage extends GeneratedMessageBase {
    private static final SimpleMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int type;
    private int value;
    private int count;

    static {
        SimpleMessage defaultInstance = new SimpleMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(SimpleMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int op, GeneratedMessageBase generatedMessageBase) {
        // op is shifted down by one. op 1 returns 1, op 3 the schema, op 4 a new message, op 5 a
        // builder and op 6 the default. op 2 and any other value throw NullPointerException.
        switch (op - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = {"", "", FieldTag.TYPE_VERIFIER, "", ""};
                return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SimpleMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
