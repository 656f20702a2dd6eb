package com.norletro.uvxplayerpro;

import android.content.Intent;

/**
 * The Movies item of a folder's bottom navigation: opens the online movies screen from that
 * folder's screen.
 */
public final class GetMovieSelectOptions {
    public final String folderName;
    public final VideoFilesActivity activity;

    public GetMovieSelectOptions(String folderName, VideoFilesActivity activity) {
        this.folderName = folderName;
        this.activity = activity;
        activity.startActivity(new Intent(activity, MovieListActivity.class));
    }
}
