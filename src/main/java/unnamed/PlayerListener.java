/*
 * Reacts to two player events for VideoPlayerActivity, with the kind choosing which one. Playback
 * state drives the shared loading views, and media item transitions bring the static playlistIndex
 * and the activity's title and path back in line with the player. Both the index and the item are
 * read from VideoPlayerActivity's static currentPlayer and playlist.
 */
package unnamed;

import com.norletro.uvxplayerpro.VideoPlayerActivity;

/**
 * Listeners of VideoPlayerActivity's local player. Kinds 1 and 2 (the playlist player) keep the
 * activity on the queue item the player moved to by itself: playlistIndex, the title and the
 * current path. The other kinds (0, 3, 4, 5) show the loading spinner while the player buffers.
 */
public final class PlayerListener implements PlayerEventListener {
    public final VideoPlayerActivity activity;
    public final int kind;

    public PlayerListener(VideoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (kind != 1 && kind != 2) {
            PlaybackListener.showLoading(activity, playbackState == Player.STATE_BUFFERING);
        }
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        // Only automatic transitions, such as one item finishing and the next starting, are
        // handled; other reasons are ignored here.
        if ((kind == 1 || kind == 2) && reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO
                && VideoPlayerActivity.currentPlayer != null) {
            int index = VideoPlayerActivity.currentPlayer.getCurrentMediaItemIndex();
            // Guards against the player's queue and the static playlist differing in length; an
            // out-of-range index leaves the activity's fields untouched. The list is untyped,
            // hence the cast to VideoItem.
            if (index >= 0 && index < VideoPlayerActivity.playlist.size()) {
                VideoItem item = (VideoItem) VideoPlayerActivity.playlist.get(index);
                VideoPlayerActivity.playlistIndex = index;
                activity.videoTitle = item.title;
                activity.currentPath = item.getPath();
                activity.titleText.setText(item.title);
            }
        }
    }
}
