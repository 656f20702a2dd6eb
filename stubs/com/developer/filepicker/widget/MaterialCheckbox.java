// Stand-in for the file picker library's MaterialCheckbox (com.developer.filepicker.widget): the
// tick box of a file row, here the framework CheckBox.
package com.developer.filepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class MaterialCheckbox extends CheckBox {
    public MaterialCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
