/*
 * Value key combining an object with a boolean flag, usable in hash-based maps.
 */
package unnamed;

public final class CacheKey {
    public final Object key;
    public final boolean flag;

    public CacheKey(Object key, boolean flag) {
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof CacheKey)) return false;
        CacheKey other = (CacheKey) o;
        // Both sides' keys must be non-null, since equals is called on the other key.
        return other.key.equals(this.key) && other.flag == this.flag;
    }

    @Override
    public final int hashCode() {
        // Folds the key hash with the 1000003 multiplier, then XORs in the flag's Boolean hash, so
        // equal keys with different flags hash apart.
        return (key.hashCode() ^ 1000003) * 1000003 ^ Boolean.valueOf(flag).hashCode();
    }
}
