/*
 * Binds IconItem entries into icon_row_item rows. items is an untyped list, and each element is
 * cast to IconItem when it is bound, so any other element type fails there. Each bind wraps the
 * clickListener value current at that moment. The field must therefore be set before rows are
 * bound, and a row bound earlier keeps the old listener until it is bound again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norletro.uvxplayerpro.R;

import java.util.ArrayList;

/**
 * The players' icon row: one icon and label per IconItem. A tap goes to ClickDispatcher kind 4
 * with the row's holder and the activity's clickListener, which picks the action by position.
 */
public final class IconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList items;
    public final Context context;
    public IconClickListener clickListener;

    public IconAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.icon_row_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconItem item = (IconItem) items.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.icon_row_image)).setImageResource(item.icon);
        ((TextView) holder.itemView.findViewById(R.id.icon_row_title)).setText(item.title);
        holder.itemView.setOnClickListener(new ClickDispatcher(4, holder, clickListener));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
