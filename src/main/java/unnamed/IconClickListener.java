/*
 * Only types 2 and 4 react to a pull-to-refresh. For types 1 and 3, onRefresh does nothing, and
 * their holders only carry the player screen for other readers. A refresh calls loadVideos on the
 * screen, then clears the spinner once that call returns.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norletro.uvxplayerpro.VideoFilesActivity;
import com.norletro.uvxplayerpro.VideosActivity;

/**
 * Kinds 1 (UrlPlayerActivity) and 3 (VideoPlayerActivity) hold the player for its icon row, whose
 * taps ClickDispatcher kind 4 and the track dialogs read through type and activity. Kinds 2
 * (VideoFilesActivity) and 4 (VideosActivity) are the lists' swipe-to-refresh: the list is loaded
 * again and the spinner stops.
 */
public final class IconClickListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int type;
    public final Object activity;

    public IconClickListener(int type, Object activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (type == 2) {
            VideoFilesActivity videoFilesActivity = (VideoFilesActivity) activity;
            videoFilesActivity.loadVideos();
            // Without this call, the pull-to-refresh spinner keeps turning.
            videoFilesActivity.swipeRefreshVideos.setRefreshing(false);
        } else if (type == 4) {
            VideosActivity videosActivity = (VideosActivity) activity;
            videosActivity.loadVideos();
            videosActivity.swipeRefresh.setRefreshing(false);
        }
    }
}
