// Stand-in for media3's DefaultDrmSessionManagerProvider: createManager builds the session manager
// for a media item's DRM configuration.
package unnamed;

public final class DrmSessionFactory {
    private DrmSessionFactory() {
    }

    public static DrmProvider createManager(DrmConfiguration drmConfiguration) {
        return new DrmProvider(drmConfiguration);
    }
}
