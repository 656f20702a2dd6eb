// Stand-in for media3's DeviceInfo: whether a player plays on this device or on a Cast receiver.
package unnamed;

public final class DeviceDetails {
    public static final int PLAYBACK_TYPE_LOCAL = 0;
    public static final int PLAYBACK_TYPE_REMOTE = 1;

    public static final DeviceDetails LOCAL = new DeviceDetails(PLAYBACK_TYPE_LOCAL);
    public static final DeviceDetails REMOTE = new DeviceDetails(PLAYBACK_TYPE_REMOTE);

    public final int playbackType;

    public DeviceDetails(int playbackType) {
        this.playbackType = playbackType;
    }
}
