package unnamed;

import android.media.AudioRouting;

/**
 * A listener that forwards audio routing changes of its host to a shared executor.
 */
public final class AudioRoutingListener implements AudioRouting.OnRoutingChangedListener {
  /** The host to which routing changes will be forwarded. */
  public final AudioOutputHost host;

  public AudioRoutingListener(AudioOutputHost host) {
    this.host = host;
  }

  /**
   * Called when the audio routing changes. Nothing is forwarded once the host has no routing
   * listener registered.
   *
   * @param router The router whose routing changed.
   */
  @Override
  public void onRoutingChanged(AudioRouting router) {
    AudioOutputHost host = this.host;
    // Without a routing listener on the host there is nobody to notify, so no task is posted.
    if (host.routingListener == null)
      return;

    // The router is passed on unchanged and handled later on the shared executor.
    BufferingController.executor().execute(new DispatchRunnable(5, host, router));
  }
}
