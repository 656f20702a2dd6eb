/*
 * Forwards system volume requests to the player by posting a VolumeCommand to the handler found
 * through the owner's player state, so the work runs on that handler's thread.
 */
package unnamed;

import android.media.VolumeProvider;

public final class RemoteVolumeProvider extends VolumeProvider {
    public final SessionOwner owner;

    public RemoteVolumeProvider(SessionOwner sessionOwner, int volumeControl, int maxVolume, int currentVolume, String controlId) {
        super(volumeControl, maxVolume, currentVolume, controlId);
        this.owner = sessionOwner;
    }

    @Override
    public final void onAdjustVolume(int direction) {
        SessionOwner sessionOwner = this.owner;
        HandlerHolder handlerHolder = (HandlerHolder) ((PlayerState) sessionOwner.playerState).handlerHolder;
        // Relative adjustments pass the direction with final argument 1; onSetVolumeTo passes the
        // absolute volume with 0.
        handlerHolder.handler.post(new VolumeCommand(sessionOwner, direction, 1));
    }

    @Override
    public final void onSetVolumeTo(int volume) {
        SessionOwner sessionOwner = this.owner;
        HandlerHolder handlerHolder = (HandlerHolder) ((PlayerState) sessionOwner.playerState).handlerHolder;
        handlerHolder.handler.post(new VolumeCommand(sessionOwner, volume, 0));
    }
}
