/*
 * Generated message with kind, state and category ints, a timestamp, an int list and an object
 * list, built through TimedMessageBuilder.
 */
package unnamed;

public final class TimedMessage extends GeneratedMessageBase {
    private static final TimedMessage DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Both list fields start as shared empty lists rather than null.
     */
    private IntList entries = GrowableIntList.EMPTY;
    private int kind;
    private int state;
    private int category;
    private ObjectList items = EmptyObjectList.EMPTY;
    private long timestampUs;

    static {
        TimedMessage defaultInstance = new TimedMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(TimedMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int op, GeneratedMessageBase generatedMessageBase) {
        // op 1 returns 1, op 3 the schema, op 4 a new message, op 5 a TimedMessageBuilder and op 6
        // the default. op 2 and any other value throw NullPointerException.
        switch (op - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = {"", "", FieldTag.KIND_VERIFIER, "", FieldTag.STATE_VERIFIER, "", FieldTagSet.ENTRIES_VERIFIER, "", ProtoFields.CATEGORY_VERIFIER, "", TimedEntry.class, ""};
                return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new TimedMessage();
            case 4:
                return new TimedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
