/*
 * Relays each PlayerEventListener callback it overrides to the delegate given at construction,
 * passing the arguments through unchanged and adding no work of its own. Calls run on the caller's
 * thread in the order they arrive. Any exception the delegate throws propagates back to whoever
 * fired the event.
 */
package unnamed;

import java.util.List;

public final class ForwardingPlayerListener implements PlayerEventListener {
    /**
     * Set once and final; none of the callbacks checks it, so a null delegate makes each of them
     * throw NullPointerException.
     */
    public final PlayerEventListener delegate;

    public ForwardingPlayerListener(PlayerWrapper playerWrapper, PlayerEventListener delegate) {
        this.delegate = delegate;
    }


    @Override
    public void onFlagChangedAt(int f, boolean n) {
        delegate.onFlagChangedAt(f, n);
    }

    @Override
    public void onVolumeChanged(float volume) {
        delegate.onVolumeChanged(volume);
    }

    @Override
    public void onPlaybackParamsChanged(PlaybackParameters playbackParameters) {
        delegate.onPlaybackParamsChanged(playbackParameters);
    }

    @Override
    public void onMetadataChanged(MetadataInfo m) {
        delegate.onMetadataChanged(m);
    }

    @Override
    public void onDeviceInfoChanged(DeviceDetails deviceInfo) {
        delegate.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onPlayerErrorChanged(PlayerFault playbackError) {
        delegate.onPlayerErrorChanged(playbackError);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        delegate.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onPositionDiscontinuity(long p) {
        delegate.onPositionDiscontinuity(p);
    }

    @Override
    public void onTimelineChangedWithReason(MediaEntry c, int r) {
        delegate.onTimelineChangedWithReason(c, r);
    }

    @Override
    public void onShuffleModeChanged(boolean shuffleModeEnabled) {
        delegate.onShuffleModeChanged(shuffleModeEnabled);
    }

    @Override
    public void onVideoSizeChangedDims(int l, int i1) {
        delegate.onVideoSizeChangedDims(l, i1);
    }

    @Override
    public void onPlaybackRateChanged(PlaybackSpeed playbackSpeed) {
        delegate.onPlaybackRateChanged(playbackSpeed);
    }

    @Override
    public void onTracksChanged(Tracks c) {
        delegate.onTracksChanged(c);
    }

    @Override
    public void onAudioFlagChanged(int f, boolean i) {
        delegate.onAudioFlagChanged(f, i);
    }

    @Override
    public void onIsLoadingChanged(boolean b) {
        delegate.onIsLoadingChanged(b);
    }

    @Override
    public void onCuesChanged(TextCues cuegroup) {
        delegate.onCuesChanged(cuegroup);
    }

    @Override
    public void onSkipSilenceChanged(boolean skipSilenceEnabled) {
        delegate.onSkipSilenceChanged(skipSilenceEnabled);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        delegate.onPlaybackStateChanged(playbackState);
    }

    @Override
    public void onMediaItemTransition(int r) {
        delegate.onMediaItemTransition(r);
    }

    @Override
    public void onAvailableCommandsChanged(AvailableCommands mediaItem) {
        delegate.onAvailableCommandsChanged(mediaItem);
    }

    @Override
    public void onSeekBackIncrement(long f) {
        delegate.onSeekBackIncrement(f);
    }

    @Override
    public void onIsPlayingChanged(boolean n) {
        delegate.onIsPlayingChanged(n);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int j) {
        delegate.onPlaybackSuppressionReasonChanged(j);
    }

    @Override
    public void onPositionDiscontinuityAt(PlayerPosition oldPosition, PlayerPosition newPosition, int reason) {
        delegate.onPositionDiscontinuityAt(oldPosition, newPosition, reason);
    }

    @Override
    public void onAudioAttributesChanged(EmptyMediaItem audioAttributes) {
        delegate.onAudioAttributesChanged(audioAttributes);
    }


    @Override
    public void onVideoAttributesChanged(EmptyMediaItem audioAttr) {
        delegate.onVideoAttributesChanged(audioAttr);
    }



    @Override
    public void onSeekForwardIncrement(long f) {
        delegate.onSeekForwardIncrement(f);
    }

    @Override
    public void onAudioSessionChanged(AudioSessionInfo audioSessionInfo) {
        delegate.onAudioSessionChanged(audioSessionInfo);
    }

    @Override
    public void onTimelineSourceChanged(TimelineSource c, int r) {
        delegate.onTimelineSourceChanged(c, r);
    }

    @Override
    public void onPlaybackErrorChanged(PlaybackError error) {
        delegate.onPlaybackErrorChanged(error);
    }

    @Override
    public void onSurfaceSizeChanged(SurfaceSize n) {
        delegate.onSurfaceSizeChanged(n);
    }

    @Override
    public void onRenderedFirstFrame(int position) {
        delegate.onRenderedFirstFrame(position);
    }

    @Override
    public void onPlayerErrorCause(PlaybackError error) {
        delegate.onPlayerErrorCause(error);
    }

    @Override
    public void onLoadingStateChanged(boolean z) {
        delegate.onLoadingStateChanged(z);
    }

    @Override
    public void onEventsCompleted() {
        delegate.onEventsCompleted();
    }

    @Override
    public void onCuesListChanged(List cues) {
        delegate.onCuesListChanged(cues);
    }

    @Override
    public void onDeviceVolumeChanged(int q, boolean v) {
        delegate.onDeviceVolumeChanged(q,v);
    }
}
