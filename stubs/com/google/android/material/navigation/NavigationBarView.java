// Stand-in for Material's NavigationBarView, the base of BottomNavigationView: shows the items of
// its menu (icon over title) in a row. The menu comes from the layout attribute app:menu and can be
// changed through getMenu(); the row follows the change on the next frame. A tap (or
// setSelectedItemId) runs the item's own OnMenuItemClickListener first, as Android's menus do; if
// that does not consume it, the OnItemSelectedListener is called, and the item becomes the selected
// one unless that listener returns false.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.norletro.uvxplayerpro.R;

import java.util.ArrayList;
import java.util.List;

public abstract class NavigationBarView extends FrameLayout {
    /** Told when an item is tapped or selected in code; return true to make it the selected item. */
    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked, android.R.attr.state_selected, android.R.attr.state_enabled};
    private static final int[] UNCHECKED_STATE = {android.R.attr.state_enabled};

    /** Holds the Menu: the framework's menu implementation, reached through a PopupMenu. */
    private final PopupMenu menuHolder;
    private final Menu menu;
    private final LinearLayout row;
    private final List<String> shownItems = new ArrayList<>();
    private OnItemSelectedListener selectedListener;
    private int selectedItemId = View.NO_ID;
    private int itemBackgroundRes;
    private ColorStateList itemTextColor;
    private ColorStateList itemIconTint;
    private boolean syncPosted;

    private final Runnable sync = new Runnable() {
        @Override
        public void run() {
            syncPosted = false;
            syncItems();
        }
    };

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuHolder = new PopupMenu(context, this);
        menu = menuHolder.getMenu();
        // Only app:menu is read from the layout; Material also reads attributes such as
        // itemIconTint, itemTextColor, itemBackground and labelVisibilityMode there, which this
        // stub ignores, so only the setters below change the look.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.menu});
        int menuRes = a.getResourceId(0, 0);
        a.recycle();
        if (menuRes != 0) {
            menuHolder.getMenuInflater().inflate(menuRes, menu);
        }
        // Theme colours until the app sets its own: the primary colour for the selected item.
        TypedArray colors = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary, android.R.attr.textColorSecondary});
        int primary = colors.getColor(0, 0xFF6200EE);
        ColorStateList secondary = colors.getColorStateList(1);
        colors.recycle();
        int other = secondary != null ? secondary.getDefaultColor() : 0x99000000;
        itemTextColor = new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{primary, other});
        itemIconTint = itemTextColor;

        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (menu.size() > 0) {
            // Like the real bar, the first item starts out selected.
            selectedItemId = menu.getItem(0).getItemId();
        }
        syncItems();
        // A change made through a MenuItem kept from earlier shows up before the next draw.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                return !syncItems();
            }
        });
    }

    /** The bar's menu: items added, removed or changed here show in the bar from the next frame. */
    public Menu getMenu() {
        if (!syncPosted) {
            syncPosted = true;
            post(sync);
        }
        return menu;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    /** Selects the item as a tap would (its listeners run). */
    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            performItemAction(item);
        }
    }

    public void setItemBackgroundResource(int resId) {
        itemBackgroundRes = resId;
        forceSync();
    }

    public void setItemTextColor(ColorStateList textColor) {
        itemTextColor = textColor;
        forceSync();
    }

    public void setItemIconTintList(ColorStateList tint) {
        itemIconTint = tint;
        forceSync();
    }

    private void performItemAction(MenuItem item) {
        // The item's own click listener (and intent) first: the menu performs the item.
        boolean consumed = menu.performIdentifierAction(item.getItemId(), Menu.FLAG_PERFORM_NO_CLOSE);
        if (consumed) {
            return;
        }
        if (selectedListener != null && !selectedListener.onNavigationItemSelected(item)) {
            return;
        }
        selectedItemId = item.getItemId();
        forceSync();
    }

    private void forceSync() {
        shownItems.clear();
        syncItems();
    }

    /** Rebuilds the row when the menu or the selection changed; true when it did. */
    private boolean syncItems() {
        List<String> now = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                now.add(item.getItemId() + "|" + item.getTitle() + "|" + System.identityHashCode(item.getIcon())
                        + "|" + item.isEnabled() + "|" + (item.getItemId() == selectedItemId));
            }
        }
        if (now.equals(shownItems)) {
            return false;
        }
        shownItems.clear();
        shownItems.addAll(now);
        row.removeAllViews();
        // Each visible item gets a slot with icon and title however many there are, unlike
        // Material, whose bottom bar throws past five items and by default shows only the selected
        // item's title once there are more than three.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            boolean selected = item.getItemId() == selectedItemId;
            item.setCheckable(true);
            item.setChecked(selected);
            if (item.isVisible()) {
                row.addView(itemView(item, selected), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        return true;
    }

    private View itemView(final MenuItem item, boolean selected) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        // Icon and title get the one colour their list gives for this state, with enabled always
        // set, so a disabled or pressed item looks like any other; Material gives the views the
        // whole list, which follows their state.
        int[] state = selected ? CHECKED_STATE : UNCHECKED_STATE;

        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setMinimumHeight(Math.round(56 * density));
        int pad = Math.round(6 * density);
        view.setPadding(pad, pad, pad, pad);
        if (itemBackgroundRes != 0) {
            view.setBackgroundResource(itemBackgroundRes);
        } else {
            TypedValue ripple = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, ripple, true) && ripple.resourceId != 0) {
                view.setBackgroundResource(ripple.resourceId);
            }
        }
        view.setSelected(selected);
        view.setEnabled(item.isEnabled());
        view.setContentDescription(item.getTitle());

        Drawable icon = item.getIcon();
        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            if (itemIconTint != null) {
                iconView.setImageTintList(ColorStateList.valueOf(itemIconTint.getColorForState(state, itemIconTint.getDefaultColor())));
            }
            int size = Math.round(24 * density);
            view.addView(iconView, new LinearLayout.LayoutParams(size, size));
        }
        TextView title = new TextView(context);
        title.setText(item.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setSingleLine(true);
        title.setGravity(Gravity.CENTER);
        if (itemTextColor != null) {
            title.setTextColor(itemTextColor.getColorForState(state, itemTextColor.getDefaultColor()));
        }
        view.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performItemAction(item);
            }
        });
        return view;
    }
}
