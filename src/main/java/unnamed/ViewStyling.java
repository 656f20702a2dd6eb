/*
 * Colours two views of a row from colour resource ids, resolving both through the badge's
 * resources.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Theme tint of a video row: the resolution badge background takes the first colour, the options
 * button the second. Returns the resources of the "New" badge, which the caller colours next.
 */
public final class ViewStyling {
    /**
     * Only static use.
     */
    private ViewStyling() {
    }

    public static Resources applyThemeColors(TextView hdText, int badgeColorRes, int menuColorRes, ImageView moreButton, TextView newText) {
        hdText.setBackgroundColor(hdText.getResources().getColor(badgeColorRes));
        moreButton.setColorFilter(hdText.getResources().getColor(menuColorRes));
        // Nothing is set on newText here; only its resources are handed back.
        return newText.getResources();
    }
}
