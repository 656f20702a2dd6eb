// Stand-in for AppCompat's SwitchCompat: the framework Switch (setChecked and
// setOnCheckedChangeListener come from CompoundButton).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * Unlike AppCompat, where SwitchCompat extends CompoundButton and draws its own thumb and track,
 * this is the framework Switch.
 */
public class SwitchCompat extends Switch {
    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.switchStyle);
    }
}
