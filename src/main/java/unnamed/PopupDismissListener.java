/*
 * Click listener that dismisses the PopupWindow it was given. The action 0 branch and the default
 * branch both call dismiss, so every action value closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements View.OnClickListener {

    public final int action;
    public final PopupWindow popupWindow;

    public PopupDismissListener(PopupWindow popup, int action) {
        this.action = action;
        this.popupWindow = popup;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                popupWindow.dismiss();
                break;
            }
            default: {
                popupWindow.dismiss();
                break;
            }

        }
    }
}
