/*
 * Picks one shared backend at class load: ModernBackend when sdkInt is null or at least 34,
 * otherwise LegacyBackend.
 */
package unnamed;

public abstract class BackendHolder {
    public static final Backend backend;

    static {
        Integer num = SdkVersion.sdkInt;
        backend = (num == null || num.intValue() >= 34) ? new ModernBackend() : new LegacyBackend();
    }

    public BackendHolder() {}

    public BackendHolder(int i) {}
}
