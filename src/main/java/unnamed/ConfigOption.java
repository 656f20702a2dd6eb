/*
 * Holds one named option: a non-empty key, a default value and an updater. Equality and hashing
 * use only the key, so two options with the same key but different defaults are equal and collide
 * in sets and maps.
 */
package unnamed;

import android.text.TextUtils;

public final class ConfigOption {

    public final String key;
    public final Object value;
    public final CacheKeyUpdater updater;

    /**
     * Volatile so that a write from one thread is seen by readers on other threads; nothing in
     * this class writes it.
     */
    public volatile byte[] cachedKeyBytes;

    /**
     * Takes the default before the key and attaches the shared DEFAULT_UPDATER.
     */
    public static ConfigOption of(
            Object defaultValue, String key) {
        return new ConfigOption(
                key, defaultValue,
                DEFAULT_UPDATER);
    }

    public ConfigOption(
            String key,
            Object defaultValue,
            CacheKeyUpdater updater) {
        // A null or empty key is logged and rejected; throw null raises a NullPointerException.
        if (TextUtils.isEmpty(key)) {
            Logger2.log("Must not be null or empty");
            throw null;
        }
        this.key = key;
        this.value = defaultValue;
        this.updater = updater;
    }
    public static final ConfigDefaultUpdater DEFAULT_UPDATER = new ConfigDefaultUpdater(17);

    @Override
    public boolean equals(Object o) {
        if (o instanceof ConfigOption) {
            ConfigOption other = (ConfigOption) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return StringFormatUtils.buildString(new StringBuilder().append("Option{key='"), key, "'}");
    }

}
