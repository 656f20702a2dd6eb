/*
 * PopupMenu.setForceShowIcon exists only from API level 29, so callers must check the level first.
 */
package unnamed;

import android.widget.PopupMenu;

/**
 * The API 29 setting of the player's "more" popup menu: its items show their icons.
 */
public final class MenuIconHelper {
    private MenuIconHelper() {
    }

    public static void apply(PopupMenu popupMenu) {
        popupMenu.setForceShowIcon(true);
    }
}
