/*
 * Holds one catalogue entry as a mutable record: the text shown for a movie, the drawable ids of
 * its poster and banner, and the URL to stream. LoadMovieDataTask creates the entries and
 * MovieListAdapter reads them through the getters.
 */
package com.norletro.uvxplayerpro;

public class MovieData {

    private String movie_title;
    private String movie_description;
    /**
     * Release year kept as display text, such as 2023, not as a parsed date.
     */
    private String movie_release_date;
    /**
     * Drawable resource id shown in the list row, while movie_banner holds the id shown in the
     * bottom sheet.
     */
    private int movie_poster;
    /**
     * Stream address passed to the player as the video_url extra.
     */
    private String movie_url;

    private int movie_banner;

    public MovieData(String movie_title, String movie_description, String movie_release_date, int movie_poster, String movie_url, int movie_banner) {
        this.movie_title = movie_title;
        this.movie_description = movie_description;
        this.movie_release_date = movie_release_date;
        this.movie_poster = movie_poster;
        this.movie_url = movie_url;
        this.movie_banner = movie_banner;
    }

    public int getMovie_banner() {
        return movie_banner;
    }

    public String getMovie_description() {
        return movie_description;
    }

    public int getMovie_poster() {
        return movie_poster;
    }

    public String getMovie_release_date() {
        return movie_release_date;
    }

    public String getMovie_title() {
        return movie_title;
    }

    public String getMovie_url() {
        return movie_url;
    }

    public void setMovie_banner(int movie_banner) {
        this.movie_banner = movie_banner;
    }

    public void setMovie_description(String movie_description) {
        this.movie_description = movie_description;
    }

    public void setMovie_poster(int movie_poster) {
        this.movie_poster = movie_poster;
    }

    public void setMovie_release_date(String movie_release_date) {
        this.movie_release_date = movie_release_date;
    }

    public void setMovie_title(String movie_title) {
        this.movie_title = movie_title;
    }

    public void setMovie_url(String movie_url) {
        this.movie_url = movie_url;
    }
}
