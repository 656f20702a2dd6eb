/*
 * List adapter over a menu model's items that hides the currently expanded entry, shifting later
 * positions down by one. Each count or item lookup first asks the model to prepare its items, and
 * every data change recomputes where the expanded entry sits.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norletro.uvxplayerpro.R;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
    /**
     * Position of the expanded entry within menu.items, or -1 when none is expanded or it is not
     * in the list.
     */
    public int expandedIndex = -1;
    public final MenuListPresenter presenter;

    public MenuAdapter(MenuListPresenter presenter) {
        super();
        this.presenter = presenter;
        updateItemIndex();
    }

    public final void updateItemIndex() {
        MenuModel menu = this.presenter.menu;
        MenuEntry expandedItem = menu.expandedItem;
        if (expandedItem != null) {
            // Items are prepared before scanning so the search runs over the current list.
            menu.prepareItems();
            ArrayList arrayList = menu.items;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                // Matches by identity, not equals, so only the exact expanded object counts.
                if ((MenuEntry) arrayList.get(i) == expandedItem) {
                    this.expandedIndex = i;
                    return;
                }
            }
        }
        this.expandedIndex = -1;
    }

    @Override
    public final MenuEntry getItem(int i) {
        MenuListPresenter presenter = this.presenter;
        MenuModel menu = presenter.menu;
        menu.prepareItems();
        ArrayList arrayList = menu.items;
        presenter.getClass();
        int expanded = this.expandedIndex;
        // Positions at or past the hidden entry skip over it: with expandedIndex 2, position 2
        // returns items[3].
        if (expanded >= 0 && i >= expanded) {
            i++;
        }
        return (MenuEntry) arrayList.get(i);
    }

    @Override
    public final int getCount() {
        MenuListPresenter presenter = this.presenter;
        MenuModel menu = presenter.menu;
        menu.prepareItems();
        int size = menu.items.size();
        presenter.getClass();
        int i = this.expandedIndex;
        // One fewer row when an entry is hidden: five items with one expanded gives a count of 4.
        return i < 0 ? size : size - 1;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled views are rebound in place; only a missing view is inflated, and the layout's
        // root must be a MenuEntryView for the cast to hold.
        if (view == null) {
            view = this.presenter.inflater.inflate(R.layout.abc_list_menu_item_layout, viewGroup, false);
        }
        ((MenuEntryView) view).bind(getItem(i));
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Recomputes the hidden position before observers re-query count and items.
        updateItemIndex();
        super.notifyDataSetChanged();
    }
}
