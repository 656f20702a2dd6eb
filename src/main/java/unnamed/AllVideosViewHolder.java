/*
 * Holds the views of one video row so the adapter can bind them without looking them up again. The
 * constructor only passes the row to RecyclerView.ViewHolder, so every field stays null until the
 * adapter sets it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row views of AllVideosAdapter (video_item or grid_video_item). AllVideosAdapter.onCreateViewHolder
 * fills the fields.
 */
public final class AllVideosViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnailView;
    public ImageView menuView;
    public TextView titleView;
    public TextView sizeView;
    public TextView durationView;
    public TextView hdView;
    public TextView newBadgeView;
    public View sensitiveView;

    public AllVideosViewHolder(View itemView) {
        super(itemView);
    }
}
