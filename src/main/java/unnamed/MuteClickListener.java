/*
 * Each click flips the adapter's muted flag and acts on the new value. Muting stores the current
 * music-stream volume in the adapter's savedVolume and sets the stream to 0; unmuting sets the
 * stream back to that stored value. The state lives in the adapter, so all buttons sharing one
 * adapter share it. Flag 0 on setStreamVolume keeps the system volume panel hidden.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;
import android.widget.ImageButton;

import com.norletro.uvxplayerpro.R;

/**
 * Mute button of the preview popup: toggles the adapter's muted flag, silences the music stream or
 * restores the volume saved when muting, and swaps the icon. Kind 0 is VideoListAdapter, any other
 * kind AllVideosAdapter. The saved volume lives in the adapter's savedVolume.
 */
public final class MuteClickListener implements View.OnClickListener {
    public final Object adapter;
    public final AudioManager audioManager;
    public final ImageButton muteButton;
    public final int kind;

    public MuteClickListener(Object adapter, AudioManager audioManager, ImageButton muteButton, int kind) {
        this.adapter = adapter;
        this.audioManager = audioManager;
        this.muteButton = muteButton;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        boolean muted;
        switch (kind) {
            case 0:
                VideoListAdapter listAdapter = (VideoListAdapter) adapter;
                // The flag is flipped and read in one step. At volume 7, muting saves 7 and sets
                // 0, and the next click restores 7 even if the volume was changed in the meantime.
                muted = listAdapter.muted = !listAdapter.muted;
                if (muted) {
                    listAdapter.savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, listAdapter.savedVolume, 0);
                }
                break;
            default:
                AllVideosAdapter allVideosAdapter = (AllVideosAdapter) adapter;
                muted = allVideosAdapter.muted = !allVideosAdapter.muted;
                if (muted) {
                    allVideosAdapter.savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, allVideosAdapter.savedVolume, 0);
                }
                break;
        }
        // The icon shows the new state: ic_mute while muted.
        muteButton.setImageResource(muted ? R.drawable.ic_mute : R.drawable.ic_unmute);
    }
}
