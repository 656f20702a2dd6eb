/*
 * Maps a tapped bottom-navigation item to its screen and starts that screen on top of the current
 * one. The comparison uses the host activity's runtime class, so a tap on the tab of the screen
 * that is already showing does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.norletro.uvxplayerpro.FavoritesActivity;
import com.norletro.uvxplayerpro.MainActivity;
import com.norletro.uvxplayerpro.MovieListActivity;
import com.norletro.uvxplayerpro.R;
import com.norletro.uvxplayerpro.SettingsActivity;
import com.norletro.uvxplayerpro.StreamActivity;
import com.norletro.uvxplayerpro.VideosActivity;

/**
 * Bottom navigation of the tabs (kind 3 favourites, 6 videos, 17 movies, 29 stream): a tapped item
 * opens its screen, unless it is this tab's own. As on Home, the current tab stays selected.
 */
public final class NavigationListener implements NavigationBarView.OnItemSelectedListener {
    public final int kind;
    public final Activity activity;

    public NavigationListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Stays null for any menu id not listed, so an unknown item starts nothing.
        Class<?> screen = null;
        if (itemId == R.id.home) screen = MainActivity.class;
        else if (itemId == R.id.videos) screen = VideosActivity.class;
        else if (itemId == R.id.movies) screen = MovieListActivity.class;
        else if (itemId == R.id.favorites) screen = FavoritesActivity.class;
        else if (itemId == R.id.stream) screen = StreamActivity.class;
        else if (itemId == R.id.settings) screen = SettingsActivity.class;
        if (screen != null && screen != activity.getClass()) {
            activity.startActivity(new Intent(activity, screen));
        }
        // Returning false tells the navigation bar not to mark the tapped item as selected, so the
        // highlight stays on this screen's tab.
        return false;
    }
}
