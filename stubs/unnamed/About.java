// Stand-in for the about-page library's AboutPage: the page view (layout about_page) and its rows
// (layout about_page_element), added under about_providers. A row with an intent starts it through
// the page's own row listener, ClickDispatcher kind 0, from the themed context.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norletro.uvxplayerpro.R;

public final class About {
    /** The logo shown in the header; 0 for none. */
    public int imageRes;
    /** The themed context (a ContextHost) rows are built in and intents are started from. */
    public Context context;
    public LayoutInflater layoutInflater;
    /** The inflated about_page. */
    public View view;
    public String description;

    public About addItem(Element element) {
        LinearLayout providers = view.findViewById(R.id.about_providers);
        View row = layoutInflater.inflate(R.layout.about_page_element, providers, false);
        ImageView icon = row.findViewById(R.id.about_element_icon);
        if (element.iconRes != 0) {
            icon.setImageResource(element.iconRes);
            if (element.colorRes != 0) {
                icon.setColorFilter(context.getColor(element.colorRes));
            }
            icon.setVisibility(View.VISIBLE);
        }
        TextView text = row.findViewById(R.id.about_element_text);
        text.setText(element.title);
        text.setGravity(element.gravity);
        if (element.onClick != null) {
            row.setOnClickListener(element.onClick);
        } else if (element.intent != null) {
            row.setOnClickListener(new ClickDispatcher(0, this, element));
        }
        providers.addView(row);
        return this;
    }

    /** A row with the link icon that opens url in the browser. */
    public About addLink(String url, String title) {
        Element element = new Element();
        element.title = title;
        element.iconRes = R.drawable.about_icon_link;
        element.colorRes = R.color.about_item_icon_color;
        element.intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return addItem(element);
    }
}
