/*
 * Creating an instance is the whole action: its constructor starts MovieListActivity from the
 * given folder screen straight away.
 */
package com.norletro.uvxplayerpro;

import android.content.Intent;

/**
 * The Movies item of a folder's bottom navigation: opens the online movies screen from that
 * folder's screen.
 */
public final class GetMovieSelectOptions {
    public GetMovieSelectOptions(String folderName, VideoFilesActivity activity) {
        activity.startActivity(new Intent(activity, MovieListActivity.class));
    }
}
