/*
 * Opens a preview popup for the long-pressed row. It turns the item's file path into a URI and
 * hands it to the adapter's static popup method, chosen by kind.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Long press on a video row: opens the 15-second preview popup. Kind 0 is a VideoListAdapter row,
 * any other kind a AllVideosAdapter row.
 */
public final class VideoItemLongClickListener implements View.OnLongClickListener {
    public final Object adapter;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public VideoItemLongClickListener(Object adapter, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        // The position is read at press time, since deletions shift rows after binding.
        int position = holder.getPosition();
        switch (kind) {
            case 0:
                VideoListAdapter listAdapter = (VideoListAdapter) adapter;
                // The VideoListAdapter list is read untyped, hence the cast to VideoItem.
                VideoListAdapter.showVideoPopup(listAdapter, Uri.parse(((VideoItem) listAdapter.videos.get(position)).getPath()), v.getContext());
                // Returning true consumes the long press, so no click fires after it.
                return true;
            default:
                AllVideosAdapter allVideosAdapter = (AllVideosAdapter) adapter;
                AllVideosAdapter.showPreviewPopup(allVideosAdapter, Uri.parse(allVideosAdapter.videos.get(position).getPath()), v.getContext());
                return true;
        }
    }
}
