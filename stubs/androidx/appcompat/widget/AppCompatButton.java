// Stand-in for AppCompat's AppCompatButton: the framework Button, styled by the theme's buttonStyle.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A plain framework Button, so the background tinting and text auto-sizing that AppCompat's
 * AppCompatButton adds do not happen.
 */
public class AppCompatButton extends Button {
    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyle);
    }
}
