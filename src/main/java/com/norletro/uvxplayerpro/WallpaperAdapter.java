/*
 * Shows WallpaperItem entries in a RecyclerView and saves the user's choice. Each item's image
 * resource id decides its tile: a positive id is loaded as it stands, 0 is a gallery-chooser tile
 * and a negative id shows a no-wallpaper tile. A click writes the id to two SharedPreferences
 * files. It then either hands a gallery pick to the OnWallpaperClickListener or restarts
 * MainActivity.
 */
package com.norletro.uvxplayerpro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import unnamed.WallpaperItem;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {

    /**
     * The chosen id is stored under this file and key, and also under "current_wallpaper" in
     * "Dim_WallpaperPrefs".
     */
    private static final String PREFS_NAME = "WallpaperPrefs";
    private static final String KEY_WALLPAPER_ID = "selected_wallpaper_res_id";
    private List<WallpaperItem> wallpaperList;
    /**
     * This is used for inflation, preferences and starting MainActivity. The restart path casts it
     * to WallpaperThemes, so it must be that activity.
     */
    private Context context;
    /**
     * This may be null; only the gallery click path checks for that.
     */
    private OnWallpaperClickListener onWallpaperClickListener;

    public WallpaperAdapter(List<WallpaperItem> wallpaperList, Context context, OnWallpaperClickListener onWallpaperClickListener) {
        this.wallpaperList = wallpaperList;
        this.context = context;
        this.onWallpaperClickListener = onWallpaperClickListener;
    }

    @Override
    public int getItemCount(){
        return wallpaperList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull WallpaperViewHolder holder, int position) {
        WallpaperItem wallpaper = wallpaperList.get(position);

        String wallpaperName = wallpaper.getName();
        // Every branch below overwrites this 0 default.
        int wallpaperImageResource = 0;
        if(wallpaper.getImageResId()>0) {
            wallpaperImageResource = wallpaper.getImageResId();
        }
        else if(wallpaper.getImageResId()==0){
            // special case
            wallpaperName = "Choose from Gallery";
            wallpaperImageResource = R.drawable.choosewallpaperplaceholder;
            holder.bind(wallpaper,onWallpaperClickListener);
        }
        else{
            // Only -1 gets the "No Wallpaper" label. Other negative ids keep their own name but
            // still show the no-wallpaper placeholder.
            if(wallpaper.getImageResId()==-1){
                wallpaperName = "No Wallpaper";
            }
            // special case
            wallpaperImageResource = R.drawable.nowallpaperplaceholder;
        }

        // Glide loads the selected drawable resource id into this row's image view.
        Glide.with(holder.wallpaperImage.getContext())
                .load(wallpaperImageResource)
                .into(holder.wallpaperImage);

        holder.wallpaperText.setText(wallpaperName);

        // The lambda is rebuilt on each bind so it captures the wallpaper at this position.
        holder.itemView.setOnClickListener(view -> {
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // apply() writes in the background, so the restart below does not wait for the disk.
            editor.putInt(KEY_WALLPAPER_ID, wallpaper.getImageResId());
            editor.apply();
            context.getSharedPreferences("Dim_WallpaperPrefs", Context.MODE_PRIVATE).edit().putInt("current_wallpaper", wallpaper.getImageResId()).apply();

            // Gallery choice is handled by the listener
            if (wallpaper.getImageResId() == 0) {
                if(onWallpaperClickListener!=null){
                    onWallpaperClickListener.onWallpaperClick(wallpaper);
                }
            }
            else {
                // Restart MainActivity to apply new wallpaper
                Intent intent = new Intent(context, MainActivity.class);
                // The new MainActivity starts first. finishAffinity then closes this activity and
                // those below it in the task that share its affinity.
                context.startActivity(intent);
                ((WallpaperThemes) context).overridePendingTransition(0, 0);  // Disable transition for smoother reload
                ((WallpaperThemes) context).finishAffinity();
            }
        });
    }

    @NonNull
    @Override
    public WallpaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.wallpaper_item, parent, false);
        return new WallpaperViewHolder(itemView);
    }

    public static class WallpaperViewHolder extends RecyclerView.ViewHolder{
        ImageView wallpaperImage;
        TextView wallpaperText;

        public WallpaperViewHolder(@NonNull View itemView) {
            super(itemView);

            wallpaperImage = itemView.findViewById(R.id.wallaper_image);
            wallpaperText = itemView.findViewById(R.id.wallaper_text);
        }

        public void bind(WallpaperItem wallpaper, OnWallpaperClickListener listener) {
            // bind sets the image from the item's id and sends clicks to the listener without a
            // null check.
            wallpaperImage.setImageResource(wallpaper.getImageResId());

            // Set a click listener on the itemView to handle item click events
            itemView.setOnClickListener(v -> listener.onWallpaperClick(wallpaper));
        }
    }

    /**
     * This is called with the clicked item when the gallery tile is chosen.
     */
    public interface OnWallpaperClickListener {
        void onWallpaperClick(WallpaperItem wallpaper);
    }
}
