/*
 * Shows the movie list in a RecyclerView and opens a bottom sheet with details when a poster is
 * tapped. onBindViewHolder fills each row from MovieData and attaches a poster click handler. That
 * handler inflates the sheet, fills it from the item at the holder's current position, and enables
 * Play only when a network is present. Play starts a short timed task that shows a spinner and
 * disables the button, plays a sound, and launches UrlPlayerActivity with the title and URL. The
 * dialog, spinner and button fields are shared by all rows and point to the latest bind or sheet.
 */
package com.norletro.uvxplayerpro;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class MovieListAdapter extends RecyclerView.Adapter<MovieListAdapter.ViewHolder> {

    public final Context context;
    /**
     * The list given by the caller is kept, not copied, so updateData also changes the caller's
     * list.
     */
    public final ArrayList<MovieData> movieDataArrayList;
    /**
     * Created once for each adapter and reused on every Play tap.
     */
    private final MediaPlayer mediaPlayer;
    /**
     * Replaced on every bind, so a tap on any row shows the dialog from the latest bind rather
     * than one tied to that row.
     */
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Set each time a sheet opens, so the spinner helpers act on the latest sheet's views and
     * would throw NullPointerException before any sheet has opened.
     */
    public ProgressBar loadingSpinner;
    public Button moviePlayBtn;


    public MovieListAdapter(Context context, ArrayList<MovieData> movieDataArrayList) {
        this.context = context;
        this.movieDataArrayList = movieDataArrayList;
        this.mediaPlayer = MediaPlayer.create(context, R.raw.playmovie);
    }

    private void hideLoadingSpinner() {
        loadingSpinner.setVisibility(View.GONE);
        moviePlayBtn.setEnabled(true);

    }

    public void playSound() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    private void showLoadingSpinner() {
        loadingSpinner.setVisibility(View.VISIBLE);
        moviePlayBtn.setEnabled(false);

    }

    /**
     * Blocks the calling thread for 2000 ms, and it is only called from
     * BackgroundTask.doInBackground, so it runs off the main thread.
     */
    private void simulateBackgroundWork() {
        try {
            Thread.sleep(2000); // Simulate background work
        } catch (InterruptedException e) {
            e.printStackTrace();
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

        holder.movie_poster.setOnClickListener(new View.OnClickListener() {
            // Reads title and URL at the holder's current position when tapped, so the launched
            // movie matches the row even after items move.
            private void launchNextActivity() {

                // Get data from the clicked movie item
                String movie_title = movieDataArrayList.get(holder.getBindingAdapterPosition()).getMovie_title();
                String movie_url = movieDataArrayList.get(holder.getBindingAdapterPosition()).getMovie_url();

                // Create an Intent to start the next activity
                Intent intent = new Intent(context, UrlPlayerActivity.class);

                // Pass data to the next activity
                intent.putExtra("title", movie_title);
                intent.putExtra("video_url", movie_url);
                // The Movie flag is sent as true along with the title and video_url extras.
                intent.putExtra("Movie", true);

                // Start the next activity
                context.startActivity(intent);
            }

            @Override
            public void onClick(View v) {
                // Inflate and initialize the bottom sheet dialog layout
                View bottomSheetLayoutView = LayoutInflater.from(context)
                        .inflate(R.layout.movie_bs_layout, (ViewGroup) v.findViewById(R.id.movie_bottomsheet));

                // Initialize bottom sheet dialog views
                loadingSpinner = bottomSheetLayoutView.findViewById(R.id.loading_spinner);
                // Kept in the adapter fields so that BackgroundTask can reach these views later.
                moviePlayBtn = bottomSheetLayoutView.findViewById(R.id.movie_play_bs);

                // Check network connectivity
                if (NetworkUtils.isConnectedToNetwork(context)) {
                    // Without a network the sheet still opens, but a toast is shown and Play stays
                    // disabled.
                    moviePlayBtn.setEnabled(true);
                } else {
                    // Handle no network connectivity
                    Toast.makeText(context, "Please Connect to the Internet to watch", Toast.LENGTH_SHORT).show();
                    moviePlayBtn.setEnabled(false);
                }

                // Set click listener for the movie play button
                bottomSheetLayoutView.findViewById(R.id.movie_play_bs).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The task only holds a worker thread for two seconds, and the player
                        // launches right away below instead of waiting for it. When the task ends,
                        // the spinner hides and Play is enabled again.
                        new BackgroundTask().execute();
                        playSound();


                        launchNextActivity();

                    }
                });

                // Set movie data to views in the bottom sheet dialog
                TextView movieTitle = bottomSheetLayoutView.findViewById(R.id.movie_title_bs);
                movieTitle.setText(movieDataArrayList.get(holder.getBindingAdapterPosition()).getMovie_title());

                TextView movieDescription = bottomSheetLayoutView.findViewById(R.id.movie_description_bs);
                movieDescription.setText(movieDataArrayList.get(holder.getBindingAdapterPosition()).getMovie_description());

                ImageView movieBanner = bottomSheetLayoutView.findViewById(R.id.movie_banner);
                movieBanner.setImageResource(movieDataArrayList.get(holder.getBindingAdapterPosition()).getMovie_banner());

                TextView movieReleaseDate = bottomSheetLayoutView.findViewById(R.id.movie_release_date_bs);
                movieReleaseDate.setText(movieDataArrayList.get(holder.getBindingAdapterPosition()).getMovie_release_date());

                // BottomSheetBehavior.from requires movie_view to carry a BottomSheetBehavior in
                // its layout params, or it throws IllegalArgumentException.
                View movieView = bottomSheetLayoutView.findViewById(R.id.movie_view);

                // Show the bottom sheet dialog
                bottomSheetDialog.setContentView(bottomSheetLayoutView);

                // Expand the bottom sheet
                BottomSheetBehavior.from(movieView).setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetDialog.show();
            }
        });



    }


    @Override
    public int getItemCount() {
        return movieDataArrayList.size();
    }

    /**
     * Caches the four views of one movie_item row so that binding does not look them up again.
     */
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


    public void updateData(ArrayList<MovieData> newMovieDataList) {
        // Fills the existing list in place, so passing the adapter's own list would leave it empty
        // because clear runs before addAll.
        movieDataArrayList.clear();
        movieDataArrayList.addAll(newMovieDataList);

    }

    /**
     * Runs on a worker thread, between the spinner helpers that run on the main thread before and
     * after it.
     */
    private class BackgroundTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // This method is called on the main thread before the background task starts

            // Show a loading spinner or progress dialog
            showLoadingSpinner();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // This method runs on a separate thread

            // Simulate some background work
            simulateBackgroundWork();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // This method is called on the main thread after the background task is complete

            // Hide the loading spinner or progress dialog
            hideLoadingSpinner();

            super.onPostExecute(result);
        }
    }
}
