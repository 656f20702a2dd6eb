/*
 * Click listener bound to a PlaybackController. Both type codes call setPanelVisible(false,
 * false), so every click hides the panel whatever the type.
 */
package unnamed;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final PlaybackController owner;

    public ViewClickListener(PlaybackController playbackController, int type) {
        this.type = type;
        this.owner = playbackController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        // Assigning the controller to a PlayerPanel variable requires PlaybackController to be a
        // PlayerPanel subtype.
        PlayerPanel panel = this.owner;
        switch (i) {
            case 0:
                panel.setPanelVisible(false, false);
                return;
            default:
                panel.setPanelVisible(false, false);
                return;
        }
    }
}
