/*
 * Binds two parallel lists, folder names and their video counts, into folder_item rows. Index i of
 * counts belongs to folders at index i, and counts must be at least as long as folders, since the
 * row count comes from folders alone. The background setting is read from preferences each time a
 * row view is created, so a changed theme shows only in rows created afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norletro.uvxplayerpro.R;

import java.util.ArrayList;

/**
 * The home screen's folder list: one row per folder that holds videos, with its video count. A
 * row opens the folder through ClickDispatcher's default kind. Rows follow the folder theme saved
 * by FolderThemes: "transparent" shows the wallpaper through them, anything else is coloured.
 */
public final class FolderHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<String> folders;
    public final ArrayList<Integer> counts;

    public FolderHolder(Context context, ArrayList<String> folders, ArrayList<Integer> counts) {
        this.context = context;
        this.folders = folders;
        this.counts = counts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.folder_item, parent, false);
        SharedPreferences prefs = context.getSharedPreferences("FolderThemePrefs", Context.MODE_PRIVATE);
        // Only the exact value "transparent" clears the background. A missing key falls back to
        // "default", which leaves the layout's own background in place.
        if ("transparent".equals(prefs.getString("folderTheme", "default"))) {
            row.setBackgroundColor(Color.TRANSPARENT);
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String folder = folders.get(position);
        ((TextView) holder.itemView.findViewById(R.id.folder_name)).setText(folder);
        int count = counts.get(position);
        ((TextView) holder.itemView.findViewById(R.id.folder_count)).setText(count + (count == 1 ? " Video" : " Videos"));
        holder.itemView.setOnClickListener(new ClickDispatcher(6, this, folder));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }
}
