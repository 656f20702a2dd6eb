package com.norletro.uvxplayerpro;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import unnamed.ClickDispatcher;

/**
 * Shows one row per MovieData. Tapping a poster opens a bottom sheet with details and a play
 * button that starts UrlPlayerActivity.
 */
public class MovieListAdapter extends RecyclerView.Adapter<MovieListAdapter.ViewHolder> {

    public final Context context;
    /**
     * updateData clears and refills this same list, so the list passed to the constructor changes
     * as well.
     */
    public final ArrayList<MovieData> movieDataArrayList;
    private final MediaPlayer mediaPlayer;
    /**
     * These fields are reassigned each time a sheet opens. The spinner task (DataLoadTask kind 1)
     * always acts on the most recently opened sheet.
     */
    public BottomSheetDialog bottomSheetDialog;
    public ProgressBar loadingSpinner;
    public Button moviePlayBtn;


    public MovieListAdapter(Context context, ArrayList<MovieData> movieDataArrayList) {
        this.context = context;
        this.movieDataArrayList = movieDataArrayList;
        // MediaPlayer.create returns null if the sound cannot be prepared, so playSound checks for
        // null first.
        this.mediaPlayer = MediaPlayer.create(context, R.raw.playmovie);
    }

    public void playSound() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.movie_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.movie_title.setText(movieDataArrayList.get(position).getMovie_title());
        holder.movie_description.setText(movieDataArrayList.get(position).getMovie_description());
        holder.movie_release_date.setText(movieDataArrayList.get(position).getMovie_release_date());
        holder.movie_poster.setImageResource(movieDataArrayList.get(position).getMovie_poster());

        // Initialize the bottomSheetDialog
        bottomSheetDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);

        holder.movie_poster.setOnClickListener(new ClickDispatcher(3, this, holder));
    }


    @Override
    public int getItemCount() {
        return movieDataArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView movie_title;
        public TextView movie_description;
        public TextView movie_release_date;
        public ImageView movie_poster;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            movie_title = itemView.findViewById(R.id.movie_title);
            movie_description = itemView.findViewById(R.id.movie_description);
            movie_release_date = itemView.findViewById(R.id.movie_release_date);
            movie_poster = itemView.findViewById(R.id.movie_image);
        }

    }


    /**
     * Replaces the contents in place and does not trigger a redraw by itself. If the argument is
     * this same list, clear() empties it first and it stays empty.
     */
    public void updateData(ArrayList<MovieData> newMovieDataList) {
        movieDataArrayList.clear();
        movieDataArrayList.addAll(newMovieDataList);

    }
}
