/*
 * Two buttons share this class, and target holds a different object for each kind. For kind 11 it
 * is the movie list activity. For any other kind it is the ClickDispatcher of a movie's sheet,
 * whose target is the MovieListAdapter and whose payload is the row's view holder.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.norletro.uvxplayerpro.MovieData;
import com.norletro.uvxplayerpro.MovieListActivity;
import com.norletro.uvxplayerpro.MovieListAdapter;
import com.norletro.uvxplayerpro.NetworkUtils;
import com.norletro.uvxplayerpro.UrlPlayerActivity;

/**
 * Kind 11: the movies screen's Retry button loads the list once the network is back. Kind 12: the
 * Play button of a movie's sheet (ClickDispatcher kind 3) shows the spinner, plays the sound and
 * opens the movie in UrlPlayerActivity, as MovieListAdapter's own sheet does.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 11) {
            MovieListActivity activity = (MovieListActivity) target;
            // When offline, the retry views stay visible and only a toast appears. When online,
            // the views are hidden before DataLoadTask fetches the list again.
            if (NetworkUtils.isConnectedToNetwork(activity)) {
                activity.noInternetText.setVisibility(View.GONE);
                activity.noInternetImage.setVisibility(View.GONE);
                activity.retryButton.setVisibility(View.GONE);
                new DataLoadTask(activity).execute();
            } else {
                Toast.makeText(activity, "No internet connection. Please connect to the internet.", Toast.LENGTH_SHORT).show();
            }
        } else {
            ClickDispatcher dispatcher = (ClickDispatcher) target;
            MovieListAdapter adapter = (MovieListAdapter) dispatcher.target;
            // The holder's position at click time picks the movie from the adapter's list.
            MovieData movie = adapter.movieDataArrayList.get(((RecyclerView.ViewHolder) dispatcher.payload).getPosition());
            // The spinner task is started, and the sound played, before the player screen is
            // launched from the adapter's context.
            new DataLoadTask(1, adapter).execute();
            adapter.playSound();
            Intent intent = new Intent(adapter.context, UrlPlayerActivity.class);
            intent.putExtra("title", movie.getMovie_title());
            intent.putExtra("video_url", movie.getMovie_url());
            intent.putExtra("Movie", true);
            adapter.context.startActivity(intent);
        }
    }
}
