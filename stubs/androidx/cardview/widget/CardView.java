// Stand-in for AndroidX CardView: a FrameLayout drawn as a raised card with rounded corners. The
// card colour follows the theme (light or dark) unless the layout gives the view a background.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Unlike AndroidX CardView, the cardBackgroundColor, cardCornerRadius and cardElevation
        // attributes are never read, so only these theme defaults apply.
        if (getBackground() == null) {
            // CardView's default colours: white on a light theme, dark grey on a dark one.
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            int themeBackground = a.getColor(0, Color.WHITE);
            a.recycle();
            float[] hsv = new float[3];
            Color.colorToHSV(themeBackground, hsv);
            GradientDrawable card = new GradientDrawable();
            card.setColor(hsv[2] > 0.5f ? 0xFFFFFFFF : 0xFF424242);
            card.setCornerRadius(2 * density);
            setBackground(card);
        }
        setElevation(2 * density);
        setClipToOutline(true);
    }
}
