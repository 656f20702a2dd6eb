// Stand-in for media3's DefaultDrmSessionManagerProvider: createManager builds the session manager
// for a media item's DRM configuration.
package unnamed;

public final class DefaultDrmSessionManagerProvider {
    private DefaultDrmSessionManagerProvider() {
    }

    public static DefaultDrmSessionManager createManager(DrmConfiguration drmConfiguration) {
        return new DefaultDrmSessionManager(drmConfiguration);
    }
}
