// Stand-in for the file picker library's FileListAdapter: the rows of the picker's list (a type
// icon, the name, "Directory" or "File" with the date last modified, a tick box for files). A
// ticked file becomes the one selected file in SelectedFiles (the library's single-file mode),
// and the selection listener is told.
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norletro.uvxplayerpro.R;

import java.util.ArrayList;
import java.util.Date;

public final class FileListAdapter extends BaseAdapter {
    /** The library's NotifyItemChecked: a tick box was clicked. */
    public interface ItemCheckedListener {
        void notifyCheckBoxIsClicked();
    }

    final ArrayList<FileEntry> entries;
    final Context context;
    /**
     * Kept but never read, so single-file selection applies whatever mode the properties set,
     * unlike the library's adapter, which reads the mode from them.
     */
    final DialogProperties properties;
    public ItemCheckedListener selectionListener;

    public FileListAdapter(ArrayList<FileEntry> entries, Context context, DialogProperties properties) {
        this.entries = entries;
        this.context = context;
        this.properties = properties;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public FileEntry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.dialog_file_list_item, parent, false);
        final FileEntry entry = entries.get(position);
        ((ImageView) view.findViewById(R.id.image_type)).setImageResource(
                entry.directory ? R.drawable.ic_type_folder : R.drawable.ic_type_file);
        ((TextView) view.findViewById(R.id.fname)).setText(entry.name);
        ((TextView) view.findViewById(R.id.ftype)).setText((entry.directory ? "Directory" : "File") + "  "
                + DateFormat.getDateFormat(context).format(new Date(entry.modified)));
        final CheckBox box = view.findViewById(R.id.file_mark);
        box.setVisibility(entry.directory ? View.INVISIBLE : View.VISIBLE);
        synchronized (SelectedFiles.LOCK) {
            box.setChecked(SelectedFiles.items.containsKey(entry.path));
        }
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronized (SelectedFiles.LOCK) {
                    SelectedFiles.items.clear();
                    if (box.isChecked()) {
                        SelectedFiles.items.put(entry.path, entry);
                    }
                }
                if (selectionListener != null) {
                    selectionListener.notifyCheckBoxIsClicked();
                }
            }
        });
        return view;
    }
}
