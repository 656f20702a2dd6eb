/*
 * Fills the rows of a three-option theme picker. Each row is given an icon and label by its
 * position, with a text colour that follows the current night mode, and the row at the selected
 * index is recoloured blue. The labels come from fixed text in getView, not from the items array
 * passed to the constructor.
 */
package com.norletro.uvxplayerpro;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class CustomSingleChoiceAdapter extends ArrayAdapter<String> {
    private final Context mContext;
    private final String[] mItems;
    /**
     * The highlighted row. A value outside 0 to count-1 highlights no row.
     */
    private final int mSelectedIndex;

    public CustomSingleChoiceAdapter(@NonNull Context context, @NonNull String[] items, int selectedIndex) {
        super(context, R.layout.custom_single_choice_item, items);
        mContext = context;
        mItems = items;
        mSelectedIndex = selectedIndex;

    }

    private boolean isNightModeEnabled() {
        // Keeps only the night-mode bits of uiMode, so UI_MODE_NIGHT_UNDEFINED and
        // UI_MODE_NIGHT_NO are both treated as day mode.
        int nightModeFlags = mContext.getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;

        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View itemView = convertView;
        // Reuses a recycled row when the list offers one, and inflates a new row only otherwise.
        if (itemView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            itemView = inflater.inflate(R.layout.custom_single_choice_item, parent, false);
        }

        ImageView icon = itemView.findViewById(R.id.icon);
        TextView textView = itemView.findViewById(R.id.text);


        // Only positions 0 to 2 are set here. Any later position keeps whatever icon and text its
        // recycled or newly inflated view already had.
        if (position == 0) {
            // Icon for the system default option
            icon.setImageResource(R.drawable.dayandnight);
            textView.setText("System Default");
        } else if (position == 1) {
            // Icon for the light mode option
            icon.setImageResource(R.drawable.light_mode);
            textView.setText("Light Mode");
        } else if (position == 2) {
            // Icon for the dark mode option
            icon.setImageResource(R.drawable.mode_night);
            textView.setText("Dark Mode");
        }

        // Set text color for all items based on mode
        if (isNightModeEnabled()) {
            textView.setTextColor(ContextCompat.getColor(mContext, android.R.color.white)); // Night mode
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, android.R.color.black)); // Day mode
        }

        // Highlight the selected item with a specific color
        if (position == mSelectedIndex) {
            textView.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_blue_dark)); // Set selected item text color here
        }

        return itemView;
    }
}
