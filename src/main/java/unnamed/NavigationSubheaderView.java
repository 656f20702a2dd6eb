/*
 * Menu row view that shows only a section label. It inflates a subheader layout, takes its label
 * from the bound item's title, and ignores enable, check, title and icon changes from the menu.
 * Visibility follows the item's visible state together with the expanded and
 * show-only-when-expanded flags, and it is recomputed whenever either flag or the bound item
 * changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norletro.uvxplayerpro.R;

public final class NavigationSubheaderView extends FrameLayout implements MenuItemView {
	public MenuItemData itemData;
	public boolean expanded;
	public boolean onlyShowWhenExpanded;
	public final TextView labelView;
	public ColorStateList textColor;

	@Override // unnamed.MenuItemView
	public final MenuItemData getItemData() {
		return this.itemData;
	}

	@Override // android.view.View
	public final void setEnabled(boolean z) {
	}

	public final void setCheckable(boolean z) {
	}

	public final void setChecked(boolean z) {
	}

	public final void setTitle(CharSequence charSequence) {
	}

	public final void setIcon(Drawable drawable) {
	}

	public NavigationSubheaderView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.m3_navigation_menu_subheader, this, true);
		this.labelView = (TextView) findViewById(R.id.navigation_menu_subheader_label);
	}

	@Override // unnamed.MenuItemView
	public final void setOnlyShowWhenExpanded(boolean z) {
		this.onlyShowWhenExpanded = z;
		updateVisibility();
	}

	@Override // unnamed.MenuItemView
	public final void setExpanded(boolean z) {
		this.expanded = z;
		updateVisibility();
	}

	public final void updateVisibility() {
		MenuItemData menuItemData = this.itemData;
		if (menuItemData != null) {
			// 0 is VISIBLE and 8 is GONE. For example, a visible item with onlyShowWhenExpanded
			// true and expanded false is hidden. Before initialize, itemData is null and nothing
			// changes.
			setVisibility(menuItemData.isVisible() && (this.expanded || !this.onlyShowWhenExpanded) ? 0 : 8);
		}
	}

	public final void setTextAppearance(int i) {
		TextView textView = this.labelView;
		textView.setTextAppearance(i);
		ColorStateList colorStateList = this.textColor;
		// A text appearance can replace the label color, so a stored color is applied again after
		// it; with no stored color, the appearance's color stays.
		if (colorStateList != null) {
			textView.setTextColor(colorStateList);
		}
	}

	public final void setTextColor(ColorStateList colorStateList) {
		this.textColor = colorStateList;
		if (colorStateList != null) {
			this.labelView.setTextColor(colorStateList);
		}
	}

	@Override // unnamed.MenuItemView
	public final void initialize(MenuItemData menuItemData) {
		this.itemData = menuItemData;
		// The item is made non-checkable because this row has no checked state to show.
		menuItemData.setCheckable(false);
		this.labelView.setText(menuItemData.title);
		updateVisibility();
	}
}
