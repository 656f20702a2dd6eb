// Stand-in for media3's DrmSessionManager: DRM_UNSUPPORTED (also named DUMMY) serves clear media.
package unnamed;

public interface DrmSessionManager {
    /**
     * Empty here; media3's DRM_UNSUPPORTED refuses a session for media that carries DRM data.
     */
    DrmSessionManager DRM_UNSUPPORTED = new DrmSessionManager() {
    };
    DrmSessionManager DUMMY = DRM_UNSUPPORTED;
}
