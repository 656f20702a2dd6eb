/*
 * Plain holder for one row's views. Each field stays null until onCreateViewHolder sets it, and
 * binding later reads the views from here.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row views of VideoListAdapter (video_item or grid_video_item), the embedded subtitle badge
 * included. VideoListAdapter.onCreateViewHolder fills the fields.
 */
public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public ImageView moreButton;
    public TextView nameText;
    public TextView sizeText;
    public TextView durationText;
    public TextView hdText;
    public TextView newText;
    public TextView eSubText;
    public TextView sensitiveText;

    public VideoViewHolder(View itemView) {
        super(itemView);
    }
}
