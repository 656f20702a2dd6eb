/*
 * Builds the fixed movie catalogue off the main thread and hands it to a MovieListActivity.
 * doInBackground fills a list in memory with thirteen MovieData entries and does no network or
 * disk work. onPostExecute runs on the main thread and passes that list to the activity's
 * updateMovieList. The activity is held only through a weak reference, so an activity that has
 * been collected or is finishing gets no update. The order in which entries are added here is the
 * order in which they reach the activity.
 */
package com.norletro.uvxplayerpro;

import android.os.AsyncTask;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LoadMovieDataTask extends AsyncTask<Void, Void, ArrayList<MovieData>> {

    /**
     * The reference is weak so the running task does not keep an activity alive after it closes,
     * which means get may return null by the time the result arrives.
     */
    private WeakReference<MovieListActivity> activityReference;

    public LoadMovieDataTask(MovieListActivity activity) {
        this.activityReference = new WeakReference<>(activity);
    }


    @Override
    protected void onPreExecute() {
        // Only calls super, so nothing such as a progress indicator starts before loading.
        super.onPreExecute();
    }


    @Override
    protected ArrayList<MovieData> doInBackground(Void... voids) {
        // Entries are added newest release first, from 2023 down to 2006. Nothing sorts them, so a
        // new title must be placed by hand where it belongs.
        ArrayList<MovieData> movieDataArrayList = new ArrayList<>();
            // Arguments are title, description, release year as text, poster drawable, stream URL
            // and banner drawable. MovieListAdapter shows the poster in the list row and the
            // banner in the bottom sheet, and it passes the title and URL to the player.
            movieDataArrayList.add(new MovieData(
                    "WING IT!",
                    "An uptight engineer gets an unwelcome visit from a enthusiastic wannabe-pilot, causing both of them to be launched into the air inside an out-of-control space shuttle.",
                    "2023",
                    R.drawable.wingit_movie_poster,
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/WING%20IT!%20-%20Blender%20Open%20Movie-720p.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                    R.drawable.wingitbanner));

            // Spaces and other special characters in the object path are percent-encoded, such as
            // %20 for a space, so each URL string is used as given with no further encoding.
            movieDataArrayList.add(new MovieData(
                    "Charge",
                    "In an energy-scarce dystopia, an old destitute man breaks into a battery factory but soon finds himself confronted by a deadly security droid and no way out.",
                    "2022",
                    R.drawable.charge,
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/Charge%20-%20Blender%20Open%20Movie-720p.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                    R.drawable.chargebanner));

            movieDataArrayList.add(new MovieData(
                    "Sprite Fright",
                    "When a group of rowdy teenagers trek into an isolated forest, they discover peaceful mushroom creatures that turn out to be an unexpected force of nature." ,
                    "2021",
                    R.drawable.spritefright,
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/Sprite%20Fright%20-%20Open%20Movie%20by%20Blender%20Studio-720p.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                    R.drawable.spritefrightbanner));

            // Poster and banner are separate drawable resources for each movie, and a reference to
            // a missing drawable fails at compile time because R fields are generated from
            // resources.
            movieDataArrayList.add(new MovieData(
                    "Spring",
                    "Spring is the story of a shepherd girl and her dog, who face ancient spirits in order to continue the cycle of life.",
                    "2019",
                    R.drawable.spring,
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/Spring%20-%20Blender%20Open%20Movie-720p.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                    R.drawable.spingbanner));

            movieDataArrayList.add(new MovieData(
                    "Agent 327",
                    "Blender Institute is currently developing its first animated feature film, based on the celebrated Dutch comic character Agent 327. This adventurous comedy is targeted at an international market." ,
                    "2017",
                    R.drawable.agent327,
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/Agent%20327_%20Operation%20Barbershop-720p.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                    R.drawable.agent327banner));

            movieDataArrayList.add(new MovieData(
                    "Caminandes 3: Llamigos",
                    "Experience the Patagonian winter, where Koro has to struggle and fight to get one berry. But this time, he is not alone!" ,
                    "2016",
                    R.drawable.caminandes3_poster,
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/caminandes-3-llamigos-720.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                    R.drawable.caminandes3banner));

            // This entry and the next share the year 2015, so their relative order comes only from
            // the order of these add calls.
            movieDataArrayList.add(new MovieData(
                    "Cosmos Laundromat",
                    "On a desolate island, suicidal sheep Franck meets his fate in a quirky salesman, who offers him the gift of a lifetime. Little does he know that he can only handle so much lifetime." ,
                    "2015",
                    R.drawable.cosmos,
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/Cosmos%20Laundromat%20-%20First%20Cycle.%20Official%20Blender%20Foundation%20release.-720p.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                    R.drawable.cosmosbanner));


            // The two description parts are concatenated, and the \n\n puts a blank line between
            // the paragraphs wherever the text is shown.
            movieDataArrayList.add(new MovieData(
                    "Glass Half",
                    "Two amateur art critics meet in a gallery and argue passionately about the pieces they see, causing chaos for everyone else, until finally they find a piece on which they can agree..." +
                            "\n\nThe project was directed and written by Beorn Leonard, designed by Sarah Laufer and realized by the whole crew at the Blender Institute. " ,
                    "2015",
                    R.drawable.glasshalf,
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/Glass%20Half%20-%20Blender%20animated%20cartoon-720p.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                    R.drawable.glasshalfbanner));

            // The year is a plain string, so it is shown as written and is neither parsed nor
            // checked.
            movieDataArrayList.add(new MovieData(
                    "Caminandes: Gran Dilemma",
                    "Some llamas have no luck. Inspired by the good old Chuck Jones cartoons, this series of shorts follows the misadventures of one particularly persistent llama - Koro - as he hunts for the good life on the other side of the street. Or fence." ,
                    "2013",
                    R.drawable.caminandes,
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/_Caminandes%202_%20Gran%20Dillama_%20-%20Blender%20Animated%20Short-720p.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                    R.drawable.caminandesbanner));

            movieDataArrayList.add(new MovieData(
                    "Tears of Steel",
                    "Tears of Steel is a live-action/CGI short film by producer Ton Roosendaal and director/writer Ian Hubert. It chronicles a meeting between two people, recreated from the past, in attempt to stop the present robot apocalypse.",
                    "2012",
                    R.drawable.tearsofsteel,
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/Tears%20of%20Steel%20-%20Blender%20VFX%20Open%20Movie-720p.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                    R.drawable.tearsofsteelbanner));

            movieDataArrayList.add(new MovieData(
                    "Sintel",
                    "Sintel tells the story of a friendship between a girl named Sintel, a baby dragon and the desperate lengths she will go to when that friendship is taken from her. ",
                    "2010",
                    R.drawable.sintel,
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/Sintel%20-%20Third%20Open%20Movie%20by%20Blender%20Foundation-720p.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                    R.drawable.sintelbanner));

            movieDataArrayList.add(new MovieData(
                    "Big Buck Bunny",
                    "Tired of being picked on by Frankie the squirrel and his band of puny forest creatures, JC the bunny finally decides to fight back. " ,
                    "2008",
                    R.drawable.bigbuckbunny,
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/Big%20Buck%20Bunny-720p.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                    R.drawable.bigbuckbunnybanner));

            // Added last, so it sits at the end of the list at index twelve.
            movieDataArrayList.add(new MovieData(
                    "Elephants Dream",
                    "Elephants Dream tells the story of Emo and Proog, two people with different visions of the surreal world in which they live. Viewers are taken on a journey through that world, full of strange mechanical birds, stunning technological vistas and machinery that seems to have a life of its own.",
                    "2006",
                    R.drawable.elephantsdreams,
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/Elephants%20Dream-720p.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                    R.drawable.elephantsdreambanner));

        // AsyncTask hands this same list object to onPostExecute as its argument.
        return movieDataArrayList; // Return the ArrayList after fetching data
    }

    @Override
    protected void onPostExecute(ArrayList<MovieData> resultMovieDataList) {
        super.onPostExecute(resultMovieDataList);

        // The reference is read once into a local so that the checks and the update act on the
        // same object.
        MovieListActivity activity = activityReference.get();
        // Skips the update when the activity has been collected or is finishing, so no result goes
        // to a screen that is closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (resultMovieDataList != null) {

            // The task keeps no reference to the list after handing it over.
            activity.updateMovieList(resultMovieDataList); // Update the adapter with the loaded data


        }else{
            // An error occurred during loading
            showTimeoutMessage();
        }
    }


    private void showTimeoutMessage() {
        // Show a message to the user recommending checking the network connection.
        String timeoutMessage = "Failed to load media content. Please check your network connection and try again.";
        MovieListActivity activity = activityReference.get();
        Toast.makeText(activity, timeoutMessage, Toast.LENGTH_SHORT).show();
    }
}
