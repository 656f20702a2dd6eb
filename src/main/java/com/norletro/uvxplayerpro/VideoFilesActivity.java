/*
 * Shows the videos of one MediaStore folder, named by the "folderName" intent extra, as a
 * searchable list or grid. onCreate applies the saved theme, locale and wallpaper around inflating
 * the layout, wires the bottom navigation, then calls loadVideos. loadVideos queries MediaStore by
 * bucket name and the saved sort key, builds a fresh adapter, and hands off to
 * refreshLayoutManager, which picks a linear or grid manager from the layout preferences. The
 * options menu toggles that layout, restarts the screen, or opens a sort dialog on the preferences
 * file whose "sort" key loadVideos reads. Search text filters videoFiles into the adapter's list
 * and leaves videoFiles itself untouched.
 */
package com.norletro.uvxplayerpro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import unnamed.ActionBarHelper;
import androidx.appcompat.app.AlertDialog;
import unnamed.DispatchRunnable;
import unnamed.IconClickListener;
import unnamed.LayoutBackgroundCallback;
import androidx.preference.PreferenceManager;
import unnamed.SortDialogOkListener;
import unnamed.SortOptionListener;
import androidx.fragment.app.FragmentManager;
import unnamed.VideoItem;
import unnamed.VideoListAdapter;
import unnamed.WallpaperApplier;

/**
 * Acts as its own SearchView listener; videoFiles keeps the whole query result while the adapter's
 * list may hold a filtered subset of it.
 */
public class VideoFilesActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    public RecyclerView videosRecyclerView;
    public String folderName;
    /**
     * Both managers are null until the first loadVideos, which rebuilds them on every call;
     * refreshLayoutManager swaps between them, so it must not run before loadVideos.
     */
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;

    /**
     * ORDER BY clause last built by loadVideos from the "sort" preference, for example "date_added
     * DESC".
     */
    public String sortOrder;
    /**
     * Unfiltered result of the last MediaStore query; each search keystroke filters from this
     * list.
     */
    public ArrayList<VideoItem> videoFiles = new ArrayList<>();
    public VideoListAdapter videoAdapter;
    /**
     * Name of the preferences file holding the list/grid choice under the key "layoutVideoFiles".
     */
    public final String layoutPrefName = "layoutPrefVideoFiles";
    /**
     * Holds the default preferences only while the theme is chosen, then the layout preferences
     * file for the rest of the activity's life.
     */
    public SharedPreferences prefs;
    public RelativeLayout rootLayout;

    public BottomNavigationView bottomNavigation;

    public SwipeRefreshLayout swipeRefreshVideos;

    /**
     * Brings the bottom bar in line with the "movies_enabled" flag in "MyPrefs", which defaults to
     * shown. The null checks make repeated calls harmless: an existing item is never added twice
     * and a missing one is never removed.
     */
    public final void updateMoviesMenuItem() {
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        boolean moviesEnabled = sharedPreferences.getBoolean("movies_enabled", true);
            Menu menu = bottomNavigation.getMenu();
            MenuItem moviesMenuItem = menu.findItem(R.id.movies);
        if (moviesEnabled) {
            // Add the "Movies" item at the second index
            if (moviesMenuItem == null) {
                // Order 2 places Movies among the bottom items. Returning false lets the tap reach
                // the item-selected listener set in onCreate.
                menu.add(Menu.NONE,
                        R.id.movies,
                        2 , // Order in menu
                        R.string.movies)
                        .setIcon(R.drawable.movie)
                        .setOnMenuItemClickListener(item -> {
                            return false;
                        });
            }
        } else {
            // Remove the "Movies" item
            if (moviesMenuItem != null) {
                menu.removeItem(R.id.movies);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a change to the Movies flag made while another
        // screen was on top shows up here.
        updateMoviesMenuItem();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen's adapter, as its latest loadVideos created it.
        VideoListAdapter adapter = videoAdapter;
        // Only request code 1 with RESULT_OK is handled; the returned URI goes onto the current
        // adapter and its permission is persisted so it survives a restart.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            adapter.lastUri = data.getData();
            adapter.context.getContentResolver().takePersistableUriPermission(adapter.lastUri, 3);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters here: theme and locale are set before setContentView, views are looked up
        // after it, and loadVideos runs last because it needs the recycler view.
        super.onCreate(savedInstanceState);
        ActionBarHelper actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Video Files");
        }

        // Retrieve the selected theme from SharedPreferences
        prefs = PreferenceManager.getDefaultSharedPreferences(VideoFilesActivity.this);
        // An unset value reads as 0, which the switch below maps to the default theme.
        int selectedTheme = prefs.getInt("selectedTheme", 0);

        switch (selectedTheme) {
            case 0:
                // setTheme must run before setContentView below, or the layout inflates with the
                // manifest theme. Unknown values fall back to the default theme.
                setTheme(R.style.Theme_UVXPlayerPro);
                break;
            case 1:
                setTheme(R.style.DynamicTheme1);
                break;
            case 15:
                setTheme(R.style.WallpaperTheme);
                break;
            case 2:
                setTheme(R.style.DynamicTheme2);
                break;
            case 5:
                setTheme(R.style.WhiteTheme);
                break;
            case 3:
                setTheme(R.style.DynamicTheme3);
                break;
            case 4:
                setTheme(R.style.DynamicTheme4);
                break;
            case 6:
                setTheme(R.style.DynamicTheme5);
                break;
            case 7:
                setTheme(R.style.DynamicTheme6);
                break;
            case 8:
                setTheme(R.style.DynamicTheme7);
                break;
            case 9:
                setTheme(R.style.DynamicTheme8);
                break;
            case 10:
                setTheme(R.style.DynamicTheme9);
                break;
            case 11:
                setTheme(R.style.DynamicTheme10);
                break;
            case 12:
                setTheme(R.style.DynamicTheme11);
                break;
            case 13:
                setTheme(R.style.DynamicTheme12);
                break;
            case 14:
                setTheme(R.style.DynamicTheme13);
                break;
            default:
                setTheme(R.style.Theme_UVXPlayerPro);
                break;
        }
        String savedLanguage= getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("Language","");
        String languageToLoad = savedLanguage; // your language
        // An empty saved language keeps the device locale; a code such as "fr" becomes new
        // Locale("fr"). The base context's resources are updated so strings looked up after this
        // use that locale.
        Locale locale = languageToLoad.isEmpty() ? Locale.getDefault() : new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        // Writes back the same language value that was just read.
        SharedPreferences.Editor preferences = getSharedPreferences("Settings", MODE_PRIVATE).edit();
        preferences.putString("Language", savedLanguage);
        preferences.apply();

        setContentView(R.layout.activity_video_files);
        folderName = getIntent().getStringExtra("folderName");
        // The folder name replaces the "Video Files" title set above.
        getSupportActionBar().setTitle(folderName);
        // Replaces the preferences loaded above. From here on the field reads the layout file,
        // which refreshLayoutManager depends on.
        prefs = getSharedPreferences(layoutPrefName, MODE_PRIVATE);

        rootLayout = findViewById(R.id.layoutVideoFiles);

        SharedPreferences sharedPreferences = getSharedPreferences("WallpaperPrefs", MODE_PRIVATE);

        // -1 is the default when nothing is stored under this key.
        int savedResId = sharedPreferences.getInt("selected_wallpaper_res_id", -1);

        // -1 means no wallpaper was saved. A saved value of 0 is posted here and also takes the
        // user-wallpaper branch below.
        if (savedResId != -1) {
            Log.d("MainActivity", "Applying saved wallpaper resource ID: " + savedResId);
            rootLayout.post(new WallpaperApplier(savedResId, 12, this));
        } else {
            Log.d("MainActivity", "No saved wallpaper found, clearing background");
            rootLayout.post(new DispatchRunnable(18, this));
        }
        // This sets the wallpaper for VideoFilesActivity
        if (savedResId == 0) {
            SharedPreferences wallpaperPrefs = getSharedPreferences("WallpaperPreferences", MODE_PRIVATE);

            int wallpaperType = wallpaperPrefs.getInt("user_wallpaper_type", -1);
            String wallpaperPath = wallpaperPrefs.getString("user_wallpaper_uri", null);

            RelativeLayout layout = findViewById(R.id.layoutVideoFiles); // Use root layout

            if (layout != null) {
                // Type 0 with a stored URI loads that image through Glide, center-cropped, into
                // the layout background; a positive type is used directly as a drawable resource
                // id.
                if (wallpaperType == 0 && wallpaperPath != null) {
                    // Gallery wallpaper from URI
                    Uri uri = Uri.parse(wallpaperPath);
                    RequestBuilder request = Glide.with(this)
                            .load(uri)
                            .centerCrop();
                    request.into(new LayoutBackgroundCallback(layout, 3));
                } else if (wallpaperType > 0) {
                    // Predefined wallpaper
                    layout.setBackgroundResource(wallpaperType);
                } else {
                    // No wallpaper chosen
                    layout.setBackground(null);
                }
            } else {
                Log.e("WallpaperThemes", "Layout not found.");
            }
        }
        SharedPreferences.Editor editor = getSharedPreferences("my pref", MODE_PRIVATE).edit();
        // The current folder name is stored in "my pref", the same file that holds the "sort" key.
        editor.putString("playlistFolderName", folderName);
        editor.apply();

        bottomNavigation = findViewById(R.id.bottom_navigation);
        // Home is selected before the listener is attached below, so this call does not start
        // MainActivity.
        bottomNavigation.setSelectedItemId(R.id.home);
        updateMoviesMenuItem();

        // Check if theme 14
        if (selectedTheme == 14) {
            // Posted after the wallpaper runnable above, so the gold background stays.
            rootLayout.post(() -> rootLayout.setBackground(getDrawable(R.drawable.goldbgnew)));
            // Theme value 14 is the DynamicTheme13 style chosen above, which is why the theme13
            // colour resources are used.
            bottomNavigation.setItemBackgroundResource(R.color.theme13ColorPrimary);

            ColorStateList colorStateList = getResources().getColorStateList(R.color.bottom_nav_text_color);
            bottomNavigation.setItemTextColor(colorStateList);
            bottomNavigation.setItemIconTintList(colorStateList);
        }
        // Every branch returns false, so the bar does not mark the tapped item as selected and
        // Home stays highlighted.
        bottomNavigation.setOnItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.movies) {
                // No reference to this object is kept; only its construction with the folder name
                // and this activity takes place here.
                new GetMovieSelectOptions(folderName, VideoFilesActivity.this);
            } else if (itemId == R.id.playlist) {
                // Start PlayListActivity
                Intent intent = new Intent(VideoFilesActivity.this, PlayListActivity.class);
                startActivity(intent);
            } else if (itemId == R.id.settings) {
                // Start SettingsActivity
                Intent intent = new Intent(VideoFilesActivity.this, SettingsActivity.class);
                startActivity(intent);
            } else if (itemId == R.id.home) {
                // For the "GDrive" folder, Home simply closes this screen instead of starting a
                // new MainActivity.
                if(Objects.equals(folderName, "GDrive")) finish();
                else {
                    // Start MainActivity
                    Intent intent = new Intent(VideoFilesActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            }
            return false;
        });
        videosRecyclerView = findViewById(R.id.videos_rc);
        swipeRefreshVideos = findViewById(R.id.swipe_refresh_videos);
        // Needs videosRecyclerView from the line above; the refresh view found alongside it is
        // wired right after.
        loadVideos();

        swipeRefreshVideos.setOnRefreshListener(new IconClickListener(2, this));

        loadVideos();
    }

    /**
     * Wires the search action so each keystroke reaches onQueryTextChange.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.video_files_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.search_video);

        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint({"SetTextI18n", "UseSwitchCompatOrMaterialCode"})
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Fetch the SharedPreferences object
        SharedPreferences prefs = getSharedPreferences("my pref", MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            int itemId = menuItem.getItemId();
            if (itemId == R.id.layoutSelectVideoFiles) {
                // Flips the static flag shared with VideoListAdapter, persists it, then
                // refreshLayoutManager reads back the value just written. Example: list (true)
                // becomes false, so the grid manager is set.
                VideoListAdapter.isListLayout = !VideoListAdapter.isListLayout;

                SharedPreferences.Editor layoutEditor = this.prefs.edit();
                layoutEditor.putBoolean("layoutVideoFiles", VideoListAdapter.isListLayout);
                layoutEditor.apply();

                refreshLayoutManager();
            } else if (itemId == R.id.refresh_files) {
                // Restarting with the same intent keeps the folderName extra, so onCreate queries
                // the same folder again.
                finish();
                startActivity(getIntent());
            } else if (itemId == R.id.sort_by) {
                // No option starts checked (-1). Both listeners get the same editor on "my pref",
                // the file whose "sort" key loadVideos reads.
                AlertDialog.Builder sortDialog = new AlertDialog.Builder(VideoFilesActivity.this);
                sortDialog.setTitle("Sort By");
                sortDialog.setPositiveButton("Ok",
                        new SortDialogOkListener(VideoFilesActivity.this, editor,0));
                sortDialog.setSingleChoiceItems(
                        new String[]{"Name (A to Z)",
                                "Size (Big to Small)",
                                "Date (New to Old)",
                                "Length (Long to Short)"}, -1,
                        new SortOptionListener(editor,0)
                );
                sortDialog.create().show();
            }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after invalidateOptionsMenu in refreshLayoutManager; in list layout the toggle
        // shows the list-view icon, otherwise the icon from the menu resource stays.
        MenuItem item = menu.findItem(R.id.layoutSelectVideoFiles);
        if (VideoListAdapter.isListLayout) {
            item.setIcon(getDrawable(R.drawable.ic_list_view));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onQueryTextChange(String searchText) {
        // Case-insensitive substring match on displayName. Example: "CAT" matches "my_cat.mp4";
        // empty text matches every video and restores the full list.
        searchText = searchText.toLowerCase();
        ArrayList<VideoItem> filteredList = new ArrayList<>();
        for (VideoItem video : videoFiles) {
            if (video.displayName.toLowerCase().contains(searchText)) {
                filteredList.add(video);
            }
        }
        VideoListAdapter adapter = videoAdapter;
        // A fresh list is assigned before addAll, so the filtered items are never added into
        // whatever list the adapter held before.
        adapter.videos = new ArrayList<>();
        adapter.videos.addAll(filteredList);
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Filtering already happens on each keystroke; returning false leaves the submit to
        // SearchView's default handling.
        return false;
    }

    public final void refreshLayoutManager() {
        // An unset flag reads as true, so the list layout is the default. The manager fields must
        // already exist, which loadVideos ensures.
        VideoListAdapter.isListLayout = prefs.getBoolean("layoutVideoFiles", true);

        if (VideoListAdapter.isListLayout) {
            videosRecyclerView.setLayoutManager(linearLayoutManager);
            // Invalidating the menu triggers onPrepareOptionsMenu, which updates the toggle icon
            // for the layout now in use.
            invalidateOptionsMenu();
        } else {
            videosRecyclerView.setLayoutManager(gridLayoutManager);
            invalidateOptionsMenu();
        }
        // The adapter is attached again after the manager change so the rows are laid out by the
        // new manager.
        videosRecyclerView.setAdapter(videoAdapter);
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Each call re-queries MediaStore and replaces both videoFiles and this screen's adapter. A
     * null cursor leaves an empty list.
     */
    public final void loadVideos() {
        String folderName = this.folderName;
        // The default "sortDate" sorts newest first. Any other unmatched value, including the
        // duration choice, falls to the last branch and sorts by duration, longest first.
        String sort = getSharedPreferences("my pref", MODE_PRIVATE)
                .getString("sort", "sortDate");
        ArrayList<VideoItem> temp = new ArrayList<>();

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        if (sort.equals("sortName"))
            sortOrder = MediaStore.Video.Media.DISPLAY_NAME + " ASC";
        else if (sort.equals("sortSize"))
            sortOrder = MediaStore.Video.Media.SIZE + " DESC";
        else if (sort.equals("sortDate"))
            sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";
        else
            sortOrder = MediaStore.Video.Media.DURATION + " DESC";

        String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?";
        // The folder is the one home lists under this name: the videos whose parent directory has
        // exactly this name. For example, "Movies" matches "/sdcard/Movies/a.mp4" but not
        // "/sdcard/OldMovies/b.mp4" or "/sdcard/Movies/Trailers/c.mp4".
        String[] selectionArgs = new String[]{folderName};
        // A null projection returns every column, which the getColumnIndexOrThrow calls below rely
        // on; a column absent from the cursor would throw IllegalArgumentException.
        Cursor cursor = getContentResolver().query(uri, null, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Every column, including the numeric size, duration, date and dimensions, is read
                // as a String.
                String vId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String vTitle = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                String vDName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                String vSize = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                String vDuration = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                String vPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                String vDateAdded = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                String vHeight = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
                String vWidth = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));

                VideoItem video = new VideoItem(vId, vTitle, vDName, vSize, vDuration, vPath, vDateAdded, vHeight, vWidth);
                temp.add(video);
            }
            cursor.close();
        }
        // The field is replaced rather than cleared, so a list handed out earlier keeps its old
        // contents.
        videoFiles = temp;
        FragmentManager fragmentManager = getSupportFragmentManager();
        videoAdapter = new VideoListAdapter(videoFiles, this, fragmentManager, 0, this);
        videosRecyclerView.setAdapter(videoAdapter);

        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        gridLayoutManager = new GridLayoutManager(this, 2);
        // The grid gets two columns in portrait and three in landscape, checked again on each
        // load.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(this, 3);
        }
        // Picks the manager from the saved layout flag and attaches the new adapter to it.
        refreshLayoutManager();
        videoAdapter.notifyDataSetChanged();
    }
}
