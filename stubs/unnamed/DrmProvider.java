// Stand-in for media3's DefaultDrmSessionManager: the session manager for one DRM configuration.
package unnamed;

public final class DrmProvider implements DrmSessionManager {
    public final DrmConfiguration drmConfiguration;

    public DrmProvider(DrmConfiguration drmConfiguration) {
        this.drmConfiguration = drmConfiguration;
    }
}
