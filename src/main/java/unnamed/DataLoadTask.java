/*
 * Runs one of three AsyncTask jobs chosen by taskType, with onPreExecute and onPostExecute on the
 * UI thread around doInBackground on a worker thread. Type 0 builds a fixed movie catalogue and
 * gives it to a weakly held MovieListActivity, creating or refilling that activity's adapter. Type
 * 1 and every other type only pause two seconds in the background, showing a spinner and disabling
 * a play button before the pause and reversing both after it. Each of the three phases switches on
 * the same taskType, so the object in taskTarget must have the type that value expects.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.norletro.uvxplayerpro.MovieData;
import com.norletro.uvxplayerpro.MovieListActivity;
import com.norletro.uvxplayerpro.MovieListAdapter;
import com.norletro.uvxplayerpro.R;
import com.norletro.uvxplayerpro.StreamActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class DataLoadTask extends AsyncTask {
    /**
     * 0 means catalogue load, 1 means adapter loading delay; any other value is handled as the
     * StreamActivity delay.
     */
    public final int taskType;
    /**
     * Holds a WeakReference to MovieListActivity for type 0 but the bare MovieListAdapter or
     * StreamActivity otherwise; the phases cast it to match, so a mismatched pair throws
     * ClassCastException.
     */
    public final Object taskTarget;

    // Constructor for MovieListActivity
    public DataLoadTask(MovieListActivity activity) {
        super();
        this.taskType = 0;
        // A weak reference lets the activity be collected if it is destroyed while the task is
        // still running.
        this.taskTarget = new WeakReference<>(activity);
    }

    // Constructor for generic tasks
    public DataLoadTask(int taskType, Object taskTarget) {
        super();
        this.taskType = taskType;
        // Passing 0 here requires a WeakReference of MovieListActivity as the target, because the
        // type 0 branches cast to exactly that.
        this.taskTarget = taskTarget;
    }

    // Executes the selected task in the background
    @Override
    public final Object doInBackground(Object[] params) {
        // Only type 0 produces a value; the other branches exist just to hold the worker thread
        // for two seconds.
        switch (taskType) {
            case 0: {
                // Task: Load movie data
                ArrayList<MovieData> movies = new ArrayList<>();
                // The activity is dereferenced from the background thread to read resources,
                // before any list is built.
                String[] urls = ((WeakReference<MovieListActivity>) taskTarget).get().getResources().getStringArray(R.array.movie_urls);
                // Each entry pairs fixed text and two drawables with the URL at the same position,
                // so the thirteen entries read urls[0] to urls[12]; the resource array needs at
                // least thirteen items or this step throws ArrayIndexOutOfBoundsException.
                movies.add(new MovieData("WING IT!", "An uptight engineer gets an unwelcome visit from a enthusiastic wannabe-pilot, causing both of them to be launched into the air inside an out-of-control space shuttle.", "2023", R.drawable.wingit_movie_poster, urls[0], R.drawable.wingitbanner));
                movies.add(new MovieData("Charge", "In an energy-scarce dystopia, an old destitute man breaks into a battery factory but soon finds himself confronted by a deadly security droid and no way out.", "2022", R.drawable.charge, urls[1], R.drawable.chargebanner));
                movies.add(new MovieData("Sprite Fright", "When a group of rowdy teenagers trek into an isolated forest, they discover peaceful mushroom creatures that turn out to be an unexpected force of nature.", "2021", R.drawable.spritefright, urls[2], R.drawable.spritefrightbanner));
                movies.add(new MovieData("Spring", "Spring is the story of a shepherd girl and her dog, who face ancient spirits in order to continue the cycle of life.", "2019", R.drawable.spring, urls[3], R.drawable.spingbanner));
                movies.add(new MovieData("Agent 327", "Blender Institute is currently developing its first animated feature film, based on the celebrated Dutch comic character Agent 327. This adventurous comedy is targeted at an international market.", "2017", R.drawable.agent327, urls[4], R.drawable.agent327banner));
                movies.add(new MovieData("Caminandes 3: Llamigos", "Experience the Patagonian winter, where Koro has to struggle and fight to get one berry. But this time, he is not alone!", "2016", R.drawable.caminandes3_poster, urls[5], R.drawable.caminandes3banner));
                movies.add(new MovieData("Cosmos Laundromat", "On a desolate island, suicidal sheep Franck meets his fate in a quirky salesman, who offers him the gift of a lifetime. Little does he know that he can only handle so much lifetime.", "2015", R.drawable.cosmos, urls[6], R.drawable.cosmosbanner));
                movies.add(new MovieData("Glass Half", "Two amateur art critics meet in a gallery and argue passionately about the pieces they see, causing chaos for everyone else, until finally they find a piece on which they can agree...\n\nThe project was directed and written by Beorn Leonard, designed by Sarah Laufer and realized by the whole crew at the Blender Institute. ", "2015", R.drawable.glasshalf, urls[7], R.drawable.glasshalfbanner));
                movies.add(new MovieData("Caminandes: Gran Dilemma", "Some llamas have no luck. Inspired by the good old Chuck Jones cartoons, this series of shorts follows the misadventures of one particularly persistent llama - Koro - as he hunts for the good life on the other side of the street. Or fence.", "2013", R.drawable.caminandes, urls[8], R.drawable.caminandesbanner));
                movies.add(new MovieData("Tears of Steel", "Tears of Steel is a live-action/CGI short film by producer Ton Roosendaal and director/writer Ian Hubert. It chronicles a meeting between two people, recreated from the past, in attempt to stop the present robot apocalypse.", "2012", R.drawable.tearsofsteel, urls[9], R.drawable.tearsofsteelbanner));
                movies.add(new MovieData("Sintel", "Sintel tells the story of a friendship between a girl named Sintel, a baby dragon and the desperate lengths she will go to when that friendship is taken from her. ", "2010", R.drawable.sintel, urls[10], R.drawable.sintelbanner));
                movies.add(new MovieData("Big Buck Bunny", "Tired of being picked on by Frankie the squirrel and his band of puny forest creatures, JC the bunny finally decides to fight back. ", "2008", R.drawable.bigbuckbunny, urls[11], R.drawable.bigbuckbunnybanner));
                movies.add(new MovieData("Elephants Dream", "Elephants Dream tells the story of Emo and Proog, two people with different visions of the surreal world in which they live. Viewers are taken on a journey through that world, full of strange mechanical birds, stunning technological vistas and machinery that seems to have a life of its own.", "2006", R.drawable.elephantsdreams, urls[12], R.drawable.elephantsdreambanner));

                // Returns the list of MovieData objects
                return movies;
            }
            case 1: {
                // Task: Simulate loading for MovieListAdapter
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the pause short; the task still completes and
                    // onPostExecute still restores the UI.
                    e.printStackTrace();
                }
                return null; // No return value required
            }
            // Any taskType other than 0 or 1 lands here, so its target must be a StreamActivity.
            default: {
                // Default task for StreamActivity
                try {
                    // Simulates loading
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null; // No return value required
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Runs on the UI thread with the value doInBackground returned, which is the catalogue
        // list for type 0 and null for the others.
        switch (taskType) {
            case 0: {
                // Task: Update UI with movie data
                ArrayList<MovieData> movieInfoList = (ArrayList<MovieData>) result;
                super.onPostExecute(movieInfoList);

                WeakReference<MovieListActivity> activityRef = (WeakReference<MovieListActivity>) taskTarget;
                // Re-read here because the activity may have been collected or be finishing by the
                // time the background work ends.
                MovieListActivity activity = activityRef.get();

                // A gone or finishing activity gets no update, so the loaded list is simply
                // dropped.
                if (activity != null && !activity.isFinishing()) {
                    if (movieInfoList != null) {
                        // The first load creates an adapter and attaches it to the RecyclerView;
                        // later loads reuse it.
                        if (activity.movieAdapter == null) {
                            activity.movieAdapter = new MovieListAdapter(activity, movieInfoList);
                            activity.movieRecyclerView.setAdapter(activity.movieAdapter);
                        } else {
                            // Replacing contents in place keeps the adapter the RecyclerView
                            // already holds, and the full-change notice redraws every row.
                            activity.movieAdapter.movieDataArrayList.clear();
                            activity.movieAdapter.movieDataArrayList.addAll(movieInfoList);
                            activity.movieAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(activityRef.get(), "Failed to load media content. Please check your network connection and try again.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 1: {
                // Task: Hide progress bar and enable button after MovieListAdapter loads
                MovieListAdapter loader = (MovieListAdapter) taskTarget;
                // Reverses what onPreExecute did for type 1, so spinner and button end the same as
                // they started.
                loader.loadingSpinner.setVisibility(View.GONE);
                loader.moviePlayBtn.setEnabled(true);
                super.onPostExecute(result);
                break;
            }
            default: {
                // Hide progress bar and enable button for StreamActivity
                StreamActivity activity = (StreamActivity) taskTarget;
                // Mirror of the pre-execute step for StreamActivity: the progress bar is hidden
                // and the network play button re-enabled once the pause ends.
                activity.progressBar.setVisibility(View.GONE);
                activity.networkPlayButton.setEnabled(true);
                super.onPostExecute(result);
                break;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the loading state is visible before the
        // pause starts.
        switch (taskType) {
            case 0:
                // Task: No UI preparation needed
                super.onPreExecute();
                break;
            case 1: {
                // Task: Show progress bar and disable button for MovieListAdapter
                MovieListAdapter loader = (MovieListAdapter) taskTarget;
                // Disabling the play button blocks presses during the two-second pause;
                // onPostExecute turns it back on.
                loader.loadingSpinner.setVisibility(View.VISIBLE);
                loader.moviePlayBtn.setEnabled(false);
                super.onPreExecute();
                break;
            }
            default: {
                // Show progress bar and disable button for StreamActivity
                StreamActivity activity = (StreamActivity) taskTarget;
                // Same loading state as type 1 but applied to the StreamActivity's own progress
                // bar and button.
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.networkPlayButton.setEnabled(false);
                super.onPreExecute();
                break;
            }
        }
    }
}
