/*
 * Filter that fetches search suggestion cursors from its owner. When results are published, it
 * hands any new cursor back to the owner's adapter.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

public final class SuggestionsFilter extends Filter {
    public FilterableCursorAdapter owner;

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        return this.owner.convertToString((Cursor) resultValue);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        Cursor cur;
        SuggestionsHost host = (SuggestionsHost) this.owner;
        View anchorView = host.anchorView;
        String query = constraint == null ? "" : constraint.toString();
        // 0 is View.VISIBLE; when the anchor or its window is not visible, no query runs and the
        // result is empty.
        if (anchorView.getVisibility() != 0 || anchorView.getWindowVisibility() != 0) {
            cur = null;
        } else {
            try {
                Cursor cursor = host.query(host.searchable, query);
                if (cursor != null) {
                    // Counting happens inside the try, so a RuntimeException thrown while counting
                    // is logged and treated as no results, like a failed query.
                    cursor.getCount();
                    cur = cursor;
                } else {
                    cur = null;
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cur = null;
            }
        }
        FilterResults results = new FilterResults();
        if (cur != null) {
            results.count = cur.getCount();
            results.values = cur;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = this.owner.currentCursor;
        Object newCursor = results.values;
        // A null result, such as from a hidden anchor or a failed query, keeps the current cursor;
        // the same cursor is not set again.
        if (newCursor != null && newCursor != oldCursor) {
            this.owner.changeCursor((Cursor) newCursor);
        }
    }
}
