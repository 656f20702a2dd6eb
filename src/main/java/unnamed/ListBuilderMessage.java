/*
 * Generated message with a descriptor, options, an object list and an int list. Callers fill it
 * through setDescriptor and addAllItems, or through the ListBuilder from newBuilder.
 */
package unnamed;

import java.util.ArrayList;

public final class ListBuilderMessage extends GeneratedMessageBase {
    private static final ListBuilderMessage DEFAULT_INSTANCE;
    private int bitField0;
    private ObjectList dataList = EmptyObjectList.EMPTY;
    private MessageDescriptor descriptor;
    private IntList fieldList = GrowableIntList.EMPTY;
    private MessageOptions options;

    static {
        ListBuilderMessage defaultInstance = new ListBuilderMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ListBuilderMessage.class, defaultInstance);
    }

    /**
     * The cast relies on the builder being a ListBuilder, which is what dynamicMethod creates for
     * op 5.
     */
    public static ListBuilder newBuilder() {
        return (ListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int op, GeneratedMessageBase generatedMessageBase) {
        // op 1 returns 1, op 3 the schema, op 4 a new message, op 5 a ListBuilder and op 6 the
        // default. op 2 and any other value throw NullPointerException.
        switch (op - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = {"", "", "", "", ListItem.class, "", JavaEnum.FIELD_LIST_VERIFIER};
                return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ListBuilderMessage();
            case 4:
                return new ListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final void setDescriptor(MessageDescriptor value) {
        this.descriptor = value;
        // Sets bit 1 of bitField0 along with the value.
        this.bitField0 |= 1;
    }

    public final void addAllItems(ArrayList objects) {
        IntList intList = this.fieldList;
        // The field starts as the shared GrowableIntList.EMPTY. When the current list reports
        // itself not mutable, it is replaced by a mutable copy before anything is added. Example:
        // size 3 gives a copy with capacity 6.
        if (!((BaseMessageList) intList).isMutable) {
            GrowableIntList growableList = (GrowableIntList) intList;
            int size = growableList.size;
            this.fieldList = growableList.mutableCopyWithCapacity(size + size);
        }
        int n = objects.size();
        for (int i = 0; i < n; i++) {
            // Each element must be a ListEntry, or a ClassCastException is thrown; only its value
            // is appended, in list order.
            ListEntry listEntry = (ListEntry) objects.get(i);
            ((GrowableIntList) this.fieldList).addInt(listEntry.value);
        }
    }
}
