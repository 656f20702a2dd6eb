/*
 * Lists favourite videos with a thumbnail, name, formatted size, duration, a resolution badge and
 * theme colours. Tapping a row opens VideoPlayerActivity with the video's position, title and
 * path. The delete icon removes the favourite from the database by its path and drops it from the
 * list. onCreateViewHolder loads the theme index and creates the DatabaseHelper that
 * onBindViewHolder's colouring and the delete listener depend on.
 */
package com.norletro.uvxplayerpro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import unnamed.FavoriteItem;
import unnamed.TimeUtils;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {
    private Context context;
    private ArrayList<FavoriteItem> favoriteFilesArrayList;
    /**
     * Shared across all binds and overwritten each time a row with a duration is bound.
     */
    double milliSeconds = 0;
    SharedPreferences sharedPreferences;
    /**
     * Theme index from the default SharedPreferences. The default of 0 matches none of the colour
     * branches, so the layout's own colours stay.
     */
    int selectedTheme = 0;
    /**
     * Assigned in onCreateViewHolder, which always runs before a holder is bound, so the delete
     * listener never sees it unset.
     */
    DatabaseHelper myDb;

    public FavoritesAdapter(Context context, ArrayList<FavoriteItem> favoriteFilesArrayList) {
        this.context = context;
        this.favoriteFilesArrayList = favoriteFilesArrayList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Re-read on every holder creation. Binds use whichever value was read last, so a theme
        // change reaches even recycled rows once any new holder is created.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        selectedTheme = sharedPreferences.getInt("selectedTheme",0);

        // A new helper is created for each holder, and the field keeps the most recent one.
        myDb = new DatabaseHelper(context);

        View v = LayoutInflater.from(context).inflate(R.layout.favorite_item,parent,false);
        return new ViewHolder(v);
    }



    @Override
    public int getItemCount() {
        return favoriteFilesArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail,  menu_delete;
        TextView videoName, videoSize, videoDuration;
        TextView hdText;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.thumbnail_fav);
            menu_delete = itemView.findViewById(R.id.video_delete_fav);
            videoName = itemView.findViewById(R.id.video_name_fav);
            videoSize = itemView.findViewById(R.id.video_size_fav);
            videoDuration = itemView.findViewById(R.id.video_duration_fav);
            hdText = itemView.findViewById(R.id.hd_text_fav);


        }
    }


    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.videoName.setText(favoriteFilesArrayList.get(position).getVideoName());
        // The stored size string must parse as a long, because parseLong throws on null or
        // non-numeric text. Formatter turns the byte count into a localized size string.
        holder.videoSize.setText(Formatter.formatFileSize(context, Long.parseLong(favoriteFilesArrayList.get(holder.getBindingAdapterPosition()).getSize())));

        // A missing duration is shown as "00:00". The next check formats it when present.
        if (favoriteFilesArrayList.get(holder.getBindingAdapterPosition()).getDuration() == null){
            holder.videoDuration.setText("00:00");
        }

        if (favoriteFilesArrayList.get(holder.getBindingAdapterPosition()).getDuration() != null){
            // The stored text is parsed as a double and truncated to whole milliseconds before
            // formatting, so "12345.9" becomes 12345.
            milliSeconds = Double.parseDouble(favoriteFilesArrayList.get(holder.getBindingAdapterPosition()).getDuration());
            holder.videoDuration.setText(TimeUtils.formatDuration((long) milliSeconds));
        }

        //With Glide library
        RequestOptions requestOptions = new RequestOptions()
                .fitCenterTransform()
                .frame(60 * 10 * 10000)
                .transform(new RoundedCorners(5))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(holder.thumbnail.getWidth(), holder.thumbnail.getHeight());

        Glide.with(context).load("file://"+ favoriteFilesArrayList.get(holder.getBindingAdapterPosition()).getPath())
                .placeholder(R.drawable.videoplaceholdernew)
                .apply(requestOptions)
                .thumbnail(0.5f)
                .into(holder.thumbnail);

        // Themes 1 to 14 each set the badge background and the delete-icon tint. Themes 5 and 14
        // also turn the badge text black, and themes 5, 12 and 14 tint the icon differently from
        // the badge. Any other value leaves the colours a recycled holder already had.
        if (selectedTheme == 1){

            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme1ColorPrimary));
            holder.menu_delete.setColorFilter(holder.hdText.getResources().getColor(R.color.theme1ColorPrimary));



        }
        if (selectedTheme == 2){

            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme2ColorPrimary));
            holder.menu_delete.setColorFilter(holder.hdText.getResources().getColor(R.color.theme2ColorPrimary));

        }
        if (selectedTheme == 3){

            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme3ColorPrimary));
            holder.menu_delete.setColorFilter(holder.hdText.getResources().getColor(R.color.theme3ColorPrimary));

        }
        if (selectedTheme == 4){

            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme4ColorPrimary));
            holder.menu_delete.setColorFilter(holder.hdText.getResources().getColor(R.color.theme4ColorPrimary));

        }
        if (selectedTheme == 5){

            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.PrimaryColorWhiteTheme));
            holder.hdText.setTextColor(holder.hdText.getResources().getColor(R.color.black));
            holder.menu_delete.setColorFilter(holder.hdText.getResources().getColor(R.color.darkGrey));

        }
        if (selectedTheme == 6){

            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme5ColorPrimary));
            holder.menu_delete.setColorFilter(holder.hdText.getResources().getColor(R.color.theme5ColorPrimary));

        }
        if (selectedTheme == 7){

            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme6ColorPrimary));
            holder.menu_delete.setColorFilter(holder.hdText.getResources().getColor(R.color.theme6ColorPrimary));

        }
        if (selectedTheme == 8){

            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme7ColorPrimary));
            holder.menu_delete.setColorFilter(holder.hdText.getResources().getColor(R.color.theme7ColorPrimary));

        }
        if (selectedTheme == 9){

            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme8ColorPrimary));
            holder.menu_delete.setColorFilter(holder.hdText.getResources().getColor(R.color.theme8ColorPrimary));

        }
        if (selectedTheme == 10){

            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme9ColorPrimary));
            holder.menu_delete.setColorFilter(holder.hdText.getResources().getColor(R.color.theme9ColorPrimary));

        }
        if (selectedTheme == 11){

            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme10ColorPrimary));
            holder.menu_delete.setColorFilter(holder.hdText.getResources().getColor(R.color.theme10ColorPrimary));

        }
        if (selectedTheme == 12){

            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme11ColorPrimary));
            holder.menu_delete.setColorFilter(holder.hdText.getResources().getColor(R.color.darkGrey));

        }
        if (selectedTheme == 13){

            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.theme12ColorPrimary));
            holder.menu_delete.setColorFilter(holder.hdText.getResources().getColor(R.color.theme12ColorPrimary));

        }
        if (selectedTheme == 14){

            holder.hdText.setBackgroundColor(holder.hdText.getResources().getColor(R.color.white));
            holder.hdText.setTextColor(holder.hdText.getResources().getColor(R.color.black));
            holder.menu_delete.setColorFilter(holder.hdText.getResources().getColor(R.color.white));

        }

        ///------------HD Set-------------------///

        holder.hdText.setVisibility(View.GONE);
        // The badge is hidden first and shown only when height and width are both present and
        // non-empty. Either dimension reaching 4320 gives "8K", 2160 gives "4K" and 1080 gives
        // "HD". For example, 3840x2160 shows 4K, a portrait 720x1280 shows HD because its height
        // is at least 1080, and 1280x720 shows nothing.
        if (favoriteFilesArrayList.get(holder.getBindingAdapterPosition()).getHeight() != null){
            String height = favoriteFilesArrayList.get(holder.getBindingAdapterPosition()).getHeight();
            String width = favoriteFilesArrayList.get(holder.getBindingAdapterPosition()).getWidth();

            // Height was already checked for null above, so only width needs its null check here.
            // Both strings must parse as longs.
            if (!height.isEmpty() && width != null && !width.isEmpty()){
                long heightLong = Long.parseLong(height);
                long widthLong = Long.parseLong(width);

                if (heightLong >= 4320 || widthLong >= 4320){
                    holder.hdText.setVisibility(View.VISIBLE);
                    holder.hdText.setText("8K");

                }else if (heightLong >= 2160 || widthLong >= 2160){
                    holder.hdText.setVisibility(View.VISIBLE);
                    holder.hdText.setText("4K");

                }else if (heightLong >= 1080 || widthLong >= 1080){
                    holder.hdText.setVisibility(View.VISIBLE);
                    holder.hdText.setText("HD");

                }else {
                    holder.hdText.setVisibility(View.GONE);

                }
            }
        }


        // The position is read when the click happens rather than when the row is bound, so it
        // follows the list after removals.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,VideoPlayerActivity.class);
                intent.putExtra("position",holder.getBindingAdapterPosition());
                intent.putExtra("video_title", favoriteFilesArrayList.get(holder.getBindingAdapterPosition()).getVideoName());
                intent.putExtra("path", favoriteFilesArrayList.get(holder.getBindingAdapterPosition()).getPath());
                intent.putExtra("favorite", true);
                context.startActivity(intent);
            }
        });

        holder.menu_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes by path. getID returns the last row with that path, so only one
                // duplicate goes per tap. If no row matches, the ID is "0", nothing is deleted and
                // the error toast shows.
                String path = favoriteFilesArrayList.get(holder.getBindingAdapterPosition()).getPath();
                String id = myDb.getID(path);
                Integer deletedRows = myDb.deleteData(id);
                if (deletedRows > 0){
                    Toast.makeText(context, "Removed From Favorites", Toast.LENGTH_SHORT).show();
                    // Drops the item from the in-memory list so it matches the database, then
                    // redraws the whole list.
                    favoriteFilesArrayList.remove(holder.getBindingAdapterPosition());
                    notifyDataSetChanged();
                }else {

                    Toast.makeText(context, "Error Removing", Toast.LENGTH_SHORT).show();
                    // The list is unchanged on failure, and the call only rebinds the visible
                    // rows.
                    notifyDataSetChanged();
                }
            }
        });



    }

}
