/*
 * Pairs a KeyValue with an int index; the class shares one static ObjectPool created with argument
 * 17.
 */
package unnamed;

public final class IndexedKey {
    public static final ObjectPool POOL;
    public final KeyValue keyValue;
    public final int keyIndex;

    static {
        ObjectPool objectPool = new ObjectPool(17);
        POOL = objectPool;
    }

    public IndexedKey(KeyValue keyValue, int keyIndex) {
        this.keyValue = keyValue;
        this.keyIndex = keyIndex;
    }
}
