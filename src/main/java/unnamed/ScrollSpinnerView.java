/*
 * Abstract horizontal scroll view that also listens for adapter item selection; it is constructed
 * with no context.
 */
package unnamed;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class ScrollSpinnerView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    protected ScrollSpinnerView() {
        super(null);
    }
}
