// Stand-in for media3's DefaultDrmSessionManager: the session manager for one DRM configuration.
package unnamed;

public final class DefaultDrmSessionManager implements DrmSessionManager {
    public final DrmConfiguration drmConfiguration;

    public DefaultDrmSessionManager(DrmConfiguration drmConfiguration) {
        this.drmConfiguration = drmConfiguration;
    }
}
