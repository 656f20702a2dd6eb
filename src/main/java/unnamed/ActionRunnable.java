/*
 * Runs one of two deferred actions, chosen by the constructor used. Mode 0 pushes a
 * play-when-ready flag into the player behind a session reference. Mode 1 starts the owner's
 * scheduler when loading is on and nothing is pending. Both branches read the same payload and
 * enabled fields and cast the payload according to the mode.
 */
package unnamed;

import java.io.IOException;

public final class ActionRunnable implements Runnable {
    public final int mode;
	public final Object payload;
	public final boolean enabled;

    public ActionRunnable(ErrorHolder errorHolder, IOException cause, boolean isLoading) {
        this.mode = 1;
        this.payload = errorHolder;
        this.enabled = isLoading;
    }

    public ActionRunnable(SessionRef sessionRef, boolean playWhenReady) {
        this.mode = 0;
        this.payload = sessionRef;
        this.enabled = playWhenReady;
    }

	@Override // java.lang.Runnable
	public final void run() {
        int i = this.mode;
        boolean z = this.enabled;
        Object obj = this.payload;
        switch (i) {
            case 0:
                PlaybackSession playbackSession = ((SessionRef) obj).session;
                String tag = Util.TAG;
                ExoPlayer exoPlayer = ((PlayerImpl) playbackSession).exoPlayer;
                // Only a real change updates the flag and sends an event, so repeated calls with
                // the same value emit nothing.
                if (exoPlayer.playing != z) {
                    exoPlayer.playing = z;
                    exoPlayer.events.send(23, new EventMessage(1, z));
                    return;
                }
                return;
            // Every mode other than 0 lands here, and only the error-holder constructor sets one
            // (mode 1).
            default:
                ErrorHolder owner = ((ErrorSource) ((ErrorHolder) obj).source).owner;
                owner.getClass();
                Scheduler scheduler = (Scheduler) owner.source;
                Checks.verify(scheduler.lock);
                // Starts only when loading is requested and nothing is pending; a false flag or a
                // pending entry leaves the scheduler alone.
                if (z && scheduler.pending == null) {
                    scheduler.start();
                    return;
                }
                return;
        }
	}
}
