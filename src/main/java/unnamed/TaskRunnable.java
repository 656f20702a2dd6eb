/*
 * Probes a video file for text tracks off the main thread; when some exist, it posts back to show
 * the row's subtitle badge and wire its tap.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.norletro.uvxplayerpro.VideoPlayerActivity;

import java.util.ArrayList;

/**
 * Kind 11: the embedded subtitle probe of a VideoListAdapter row, run on its own thread. When the
 * file has text tracks, the eSub badge is shown on the main thread; inside the player a tap on it
 * opens the subtitle chooser. Without tracks, or once the row shows another video, the badge keeps
 * what the bind decided.
 */
public final class TaskRunnable implements Runnable {
    public final VideoListAdapter adapter;
    public final String path;
    public final VideoViewHolder holder;
    public final int kind;

    public TaskRunnable(VideoListAdapter adapter, String path, VideoViewHolder holder, int kind) {
        this.adapter = adapter;
        this.path = path;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList subtitleTracks = VideoPlayerActivity.findTextTracks(path);
        if (subtitleTracks.isEmpty()) {
            return;
        }
        // Views may only change on the main thread, hence the post.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The holder may have been rebound while the probe ran; the row's tag holds the path
            // it now shows, and a mismatch drops the update.
            if (!path.equals(holder.itemView.getTag())) return;
            holder.eSubText.setVisibility(View.VISIBLE);
            holder.eSubText.setOnClickListener(view -> {
                // Only inside the player does the adapter's context offer the chooser; elsewhere
                // the tap does nothing.
                if (adapter.context instanceof VideoPlayerActivity) {
                    ((VideoPlayerActivity) adapter.context).showSubtitleChooser(subtitleTracks);
                }
            });
        });
    }
}
