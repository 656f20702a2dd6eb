/*
 * Generated message with a single version field. One dispatch method serves its default instance,
 * schema, new instances and builder.
 */
package unnamed;

public final class CountMessage extends GeneratedMessageBase {
    private static final CountMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int version;

    static {
        CountMessage defaultInstance = new CountMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(CountMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int op, GeneratedMessageBase generatedMessageBase) {
        // op is shifted down by one. op 1 returns 1, op 3 the schema, op 4 a new message, op 5 a
        // CountBuilder and op 6 the default instance. op 2 and any other value throw
        // NullPointerException.
        switch (op - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = {"", "", FieldTag.VERSION_VERIFIER};
                return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new CountMessage();
            case 4:
                return new CountBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
