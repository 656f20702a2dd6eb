/*
 * onMenuItemClick always returns false, leaving the tap unconsumed so that the normal menu
 * handling, including the navigation's item-selected listener, still runs.
 */
package unnamed;

import android.view.MenuItem;

/**
 * The Movies item a tab adds to its bottom navigation at runtime (kind 0 favourites, 2 stream,
 * 4 videos): it does not consume the tap, so the navigation listener opens the movies screen.
 */
public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;

    public MenuClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
