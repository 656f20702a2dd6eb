/*
 * Holds the adapter, the row position and the title. On the dialog button it passes the position
 * and title to that adapter's openPlayer; the which argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "Watch" of the sensitive content warning: opens the player at the tapped video. Kind 0 is
 * VideoListAdapter, any other kind AllVideosAdapter.
 */
public final class WatchClickListener implements DialogInterface.OnClickListener {
    public final Object adapter;
    public final int position;
    public final String title;
    public final int kind;

    public WatchClickListener(Object adapter, int position, String title, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // adapter is typed Object so it can hold either adapter type. kind decides the cast, and a
        // mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                ((VideoListAdapter) adapter).openPlayer(position, title);
                return;
            default:
                ((AllVideosAdapter) adapter).openPlayer(position, title);
                return;
        }
    }
}
