/*
 * Restores the music stream volume when the video preview popup is dismissed, reading the muted
 * flag and saved volume from whichever list adapter opened it. The kind, fixed at construction,
 * picks the cast, so it must match the adapter passed in or onDismiss throws.
 */
package unnamed;

import android.media.AudioManager;
import android.widget.PopupWindow;

/**
 * When the preview popup closes while muted, restores the music volume saved by
 * MuteClickListener. Kind 1 is VideoListAdapter, any other kind AllVideosAdapter.
 */
public final class MuteDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Object adapter;
    public final AudioManager audioManager;

    public MuteDismissListener(int kind, Object adapter, AudioManager audioManager) {
        this.kind = kind;
        this.adapter = adapter;
        this.audioManager = audioManager;
    }

    @Override
    public void onDismiss() {
        switch (kind) {
            case 1:
                VideoListAdapter listAdapter = (VideoListAdapter) adapter;
                if (listAdapter.muted) {
                    // Flags 0 set the volume without showing the system volume panel; when the
                    // adapter is not muted, the volume is left as the popup found it.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, listAdapter.savedVolume, 0);
                }
                return;
            default:
                AllVideosAdapter allVideosAdapter = (AllVideosAdapter) adapter;
                if (allVideosAdapter.muted) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, allVideosAdapter.savedVolume, 0);
                }
                return;
        }
    }
}
