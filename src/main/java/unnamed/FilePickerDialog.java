/*
 * Shows a dialog that lists the folders and files under a configured root directory and lets the
 * user mark files. On start it checks storage access: with access it opens a start directory
 * chosen from the path settings, and without it it requests read permissions from the hosting
 * Activity. showDirectory rebuilds the entries list that the adapter displays and adds a parent
 * entry while the parent is still under the root. Tapping a folder opens it, and Back moves up
 * until the root. The select button counts SelectedFiles.items, read under SelectedFiles.LOCK, and
 * dismiss clears that collection.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.developer.filepicker.widget.MaterialCheckbox;
import com.norletro.uvxplayerpro.R;
import com.norletro.uvxplayerpro.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public final class FilePickerDialog extends Dialog implements AdapterView.OnItemClickListener {

	public final Activity activity;
	public final VideoPlayerActivity videoActivity;
	/**
	 * Window size passed to setLayout in onStart, where -2 is WRAP_CONTENT. The ratios are used
	 * only when positive, as a fraction of the display size.
	 */
	public final int dialogWidth = -2;
	public final int dialogHeight = -2;
	public final float widthRatio = -1.0f;
	public final float heightRatio = -1.0f;
	public ListView fileList;
	public FileListAdapter adapter;
	public DialogProperties pathConfig;
	public ExtensionFilter fileFilter;
	public Button selectButton;
	public TextView nameView;
	public TextView titleView;
	public TextView pathView;
	/**
	 * Passed to the adapter in onCreate. showDirectory clears and refills it in place and then
	 * calls notifyDataSetChanged.
	 */
	public final ArrayList<FileEntry> entries;
	public File currentDir;
	public String title;
	public String selectLabel;
	public String cancelLabel;
	public DismissListener selectionCallback;

	public FilePickerDialog(VideoPlayerActivity videoActivity) {
		super(videoActivity);
		this.videoActivity = videoActivity;
		Activity resolvedActivity = null;
		Context context = (Context) videoActivity;
		// Unwrap the context until an Activity is found.
		while (true) {
			// A context that is not a wrapper ends the search with null, and
			// requestStoragePermission then requests nothing.
			if (!(context instanceof ContextWrapper)) {
				resolvedActivity = null;
				break;
			} else if (context instanceof Activity) {
				resolvedActivity = (Activity) context;
				break;
			} else {
				context = ((ContextWrapper) context).getBaseContext();
			}
		}
		this.activity = resolvedActivity;
		this.pathConfig = new DialogProperties();
		// Fills any missing root, fallback and start directories before the filter is built from
		// the same settings.
		ensurePaths();
		this.fileFilter = new ExtensionFilter(this.pathConfig);
		this.entries = new ArrayList<>();
	}

	/**
	 * Compares absolute paths as strings, so two different spellings of the same location, such as
	 * one containing "..", are not equal. A null on either side gives false.
	 */
	public static boolean isSameFile(File file, File other) {
		return (file == null || other == null) ? false : file.getAbsolutePath().equals(other.getAbsolutePath());
	}

	/**
	 * On API 33 and later it requests the three media read permissions. Below 33 it requests
	 * READ_EXTERNAL_STORAGE only when that is not yet granted. Both use request code 112, and
	 * nothing is requested without a hosting Activity.
	 */
	public void requestStoragePermission() {
		if (Build.VERSION.SDK_INT >= 30) {
			this.pathConfig.getClass();
		}
		Activity owner = this.activity;
		if (owner != null) {
			if (Build.VERSION.SDK_INT >= 33) {
				if (owner != null) {
					String[] permissions;
					if (Build.VERSION.SDK_INT >= 33) {
						permissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};
					} else {
						permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
					}
					if (permissions.length > 0) {
						owner.requestPermissions(permissions, 112);
						return;
					}
					return;
				}
				return;
			} else if (owner.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
				owner.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 112);
				return;
			} else {
				return;
			}
		}
		this.pathConfig.getClass();
	}

	/**
	 * Falls back to pathConfig.fallbackDir when the target is missing or is not a folder. If the
	 * result is still unusable or unreadable, it shows an error toast and changes nothing.
	 * Otherwise it records currentDir, rebuilds entries, updates the name and path labels and
	 * notifies the adapter.
	 */
	public void showDirectory(File target) {
		if (target == null || !target.exists() || !target.isDirectory()) {
			target = this.pathConfig.fallbackDir;
		}
		Context ctx = this.videoActivity;
		if (target == null || !target.exists() || !target.isDirectory() || !target.canRead()) {
			Toast.makeText(ctx, R.string.error_dir_access, Toast.LENGTH_SHORT).show();
			return;
		}
		this.currentDir = target;
		ArrayList<FileEntry> entries = this.entries;
		entries.clear();
		File root = this.pathConfig.rootDir;
		// Offer a parent entry while the parent is still inside the root.
		if (root != null && !isSameFile(target, root)) {
			File parent = target.getParentFile();
			if (parent != null && parent.canRead() && SubtitleUtils.isInside(this.pathConfig.rootDir, parent)) {
				// The parent entry takes the parent's lastModified time, or the current folder's
				// time when the parent reports 0, which means the time is unknown.
				long modified = target.lastModified();
				FileEntry item = new FileEntry();
				item.name = ctx.getString(R.string.label_parent_dir);
				item.directory = true;
				item.path = parent.getAbsolutePath();
				long parentModified = 0;
				if (parent.lastModified() > 0) {
					parentModified = parent.lastModified();
				} else {
					parentModified = modified;
				}
				item.modified = parentModified;
				entries.add(item);
			}
		}

		String name = target.getName();
		// A filesystem root such as "/" has an empty name, so its absolute path is shown instead.
		if (name.isEmpty()) {
			name = target.getAbsolutePath();
		}
		this.nameView.setText(name);
		this.pathView.setText(target.getAbsolutePath());
		updateTitleVisibility();

		ExtensionFilter filter = this.fileFilter;
		this.pathConfig.getClass();
		if (entries == null) {
			entries = new ArrayList<>();
		}
		if (target.exists() && target.isDirectory() && target.canRead()) {
			// Hidden files and names starting with a dot are dropped even when the filter accepts
			// them. listFiles returns null on an I/O error, which leaves only the parent entry.
			File[] files = filter == null ? target.listFiles() : target.listFiles(filter);
			if (files != null) {
				for (File f : files) {
					if (f != null && f.canRead() && !f.isHidden() && !f.getName().startsWith(".")) {
						FileEntry entry = new FileEntry();
						entry.name = f.getName();
						entry.directory = f.isDirectory();
						entry.path = f.getAbsolutePath();
						entry.modified = f.lastModified();
						entries.add(entry);
					}
				}
				// The whole list, including any parent entry, is sorted by FileEntry's compareTo,
				// so the parent entry's position depends on that ordering.
				Collections.sort(entries);
			}
		}
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * Uses startDir only when it is a folder strictly inside rootDir. Otherwise it uses rootDir
	 * when that exists as a folder, and fallbackDir if not. For example, a startDir equal to
	 * rootDir takes the second branch and opens the root.
	 */
	public void showStartDirectory() {
		File target;
		ensurePaths();
		File last = this.pathConfig.startDir;
		if (last != null && last.isDirectory()) {
			File root = this.pathConfig.rootDir;
			if (root == null || !SubtitleUtils.isInside(root, last) || isSameFile(this.pathConfig.rootDir, last)) {
				if (root == null || !root.exists() || !this.pathConfig.rootDir.isDirectory()) {
					target = this.pathConfig.fallbackDir;
				} else {
					target = this.pathConfig.rootDir;
				}
			} else {
				target = this.pathConfig.startDir;
			}
		} else {
			File root = this.pathConfig.rootDir;
			if (root == null || !root.exists() || !this.pathConfig.rootDir.isDirectory()) {
				target = this.pathConfig.fallbackDir;
			} else {
				target = this.pathConfig.rootDir;
			}
		}
		showDirectory(target);
	}

	/**
	 * Clears the selection collection and the listing before closing, so the next showing starts
	 * with nothing selected.
	 */
	@Override
	public void dismiss() {
		synchronized (SelectedFiles.LOCK) {
			SelectedFiles.items.clear();
		}
		if (this.entries != null) {
			this.entries.clear();
		}
		super.dismiss();
	}

	/**
	 * Only null fields are filled: the root defaults to StorageRoots.rootPath, and the fallback
	 * and start folders default to the root, so values already set are kept.
	 */
	public void ensurePaths() {
		if (this.pathConfig.rootDir == null) {
			this.pathConfig.rootDir = new File(StorageRoots.rootPath);
		}
		if (this.pathConfig.fallbackDir == null) {
			this.pathConfig.fallbackDir = this.pathConfig.rootDir;
		}
		if (this.pathConfig.startDir == null) {
			this.pathConfig.startDir = this.pathConfig.rootDir;
		}
	}

	/**
	 * A non-blank title replaces the folder name; otherwise the folder name is shown. INVISIBLE
	 * keeps the hidden view's space in the layout, and nothing happens before onCreate has found
	 * both views.
	 */
	public void updateTitleVisibility() {
		if (!(this.titleView == null || this.nameView == null)) {
			if (this.title == null || this.title.trim().isEmpty()) {
				this.titleView.setVisibility(View.INVISIBLE);
				this.nameView.setVisibility(View.VISIBLE);
				return;
			}
			this.titleView.setVisibility(View.VISIBLE);
			this.titleView.setText(this.title);
			this.nameView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Enables the button only when at least one item is selected and appends the count, so label L
	 * with 3 items reads "L (3)". With no selection the button is disabled and drawn in the accent
	 * colour at alpha 128 of 255. It does nothing before onCreate sets the button, and it ends by
	 * refreshing the list.
	 */
	public void updateSelectButton() {
		if (this.selectButton != null) {
			String label = this.selectLabel;
			if (label == null) {
				label = this.videoActivity.getString(R.string.choose_button_label);
			}
			int count = 0;
			boolean hasSelection = false;
			synchronized (SelectedFiles.LOCK) {
				count = SelectedFiles.items.size();
			}
			if (count > 0) {
				hasSelection = true;
			}
			Context context = this.videoActivity;
			int color = context.getResources().getColor(R.color.colorAccent, context.getTheme());
			this.selectButton.setEnabled(hasSelection);
			this.selectButton.setTextColor(hasSelection ? color : Color.argb(128, Color.red(color), Color.green(color), Color.blue(color)));
			StringBuilder sb = new StringBuilder();
			sb.append(label);
			sb.append(hasSelection ? " (" + count + ")" : "");
			this.selectButton.setText(sb.toString());
			this.pathConfig.getClass();
			if (this.adapter != null) {
				this.adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Back opens the parent folder while the current folder is not the root and the parent is
	 * readable and inside the root. In every other case the default Dialog back handling runs.
	 */
	@Override
	public void onBackPressed() {
		if (this.currentDir != null && this.pathConfig.rootDir != null && !isSameFile(this.currentDir, this.pathConfig.rootDir)) {
			File parent = this.currentDir.getParentFile();
			if (parent == null || !parent.canRead() || !SubtitleUtils.isInside(this.pathConfig.rootDir, parent)) {
				super.onBackPressed();
			} else {
				showDirectory(parent);
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Feature 1 is FEATURE_NO_TITLE, and it has to be requested before setContentView.
		requestWindowFeature(1);
		setContentView(R.layout.dialog_main);
		this.fileList = (ListView) findViewById(R.id.fileList);
		this.selectButton = (Button) findViewById(R.id.select);
		this.nameView = (TextView) findViewById(R.id.dname);
		this.titleView = (TextView) findViewById(R.id.title);
		this.pathView = (TextView) findViewById(R.id.dir_path);
		Button cancel = (Button) findViewById(R.id.cancel);
		if (this.cancelLabel != null) {
			cancel.setText(this.cancelLabel);
		}
		this.selectButton.setOnClickListener(new ButtonClickHandler(this, 0));
		cancel.setOnClickListener(new ButtonClickHandler(this, 1));
		FileListAdapter listAdapter = new FileListAdapter(this.entries, this.videoActivity, this.pathConfig);
		this.adapter = listAdapter;
		listAdapter.selectionListener = new CallbackDispatcher(17, this);
		this.fileList.setAdapter(this.adapter);
		this.fileList.setOnItemClickListener(this);
		// Runs after the views are found, so a title set earlier through setTitle is applied now.
		updateTitleVisibility();
		updateSelectButton();
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// Positions outside the entries list are ignored.
		if (position >= 0 && position < this.entries.size()) {
			FileEntry entry = this.entries.get(position);
			if (entry.directory) {
				File dir = new File(entry.getPath());
				if (dir.canRead()) {
					showDirectory(dir);
				} else {
					Toast.makeText(this.videoActivity, R.string.error_dir_access, Toast.LENGTH_SHORT).show();
				}
			} else {
				// For a file row, the tap is passed to the row's checkbox only when it is VISIBLE
				// (0) and enabled, so it toggles the box just as a direct tap on the checkbox
				// would.
				MaterialCheckbox box = (MaterialCheckbox) view.findViewById(R.id.file_mark);
				if (box != null && box.getVisibility() == 0 && box.isEnabled()) {
					box.performClick();
				}
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (SubtitleUtils.hasStorageAccess(this.videoActivity, this.pathConfig)) {
			showStartDirectory();
		} else {
			requestStoragePermission();
		}
		Window window = getWindow();
		if (window != null) {
			int w = this.dialogWidth;
			int h = this.dialogHeight;
			// Positive ratios size the window as a fraction of the display; for example, 0.8 on a
			// display 1080 pixels wide gives 864.
			if (this.widthRatio > 0.0f || this.heightRatio > 0.0f) {
				WindowManager windowManager = window.getWindowManager();
				if (windowManager != null) {
					Point size = new Point();
					windowManager.getDefaultDisplay().getSize(size);
					if (this.widthRatio > 0.0f) {
						w = (int) (((float) size.x) * this.widthRatio);
					}
					if (this.heightRatio > 0.0f) {
						h = (int) (((float) size.y) * this.heightRatio);
					}
				}
			}
			window.setLayout(w, h);
		}
	}

	@Override
	public void setTitle(CharSequence charSequence) {
		// The title is stored as a String and shown once the views exist. A null or blank title
		// hides the title view.
		this.title = charSequence == null ? null : charSequence.toString();
		updateTitleVisibility();
	}

	@Override
	public void show() {
		// Without storage access the dialog is not shown, and permissions are requested instead.
		if (!SubtitleUtils.hasStorageAccess(this.videoActivity, this.pathConfig)) {
			requestStoragePermission();
		} else {
			super.show();
		}
	}
}
